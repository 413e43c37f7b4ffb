/**
 * Player modes; Display stores NAV and PLAY through the handler's setMode.
 */
enum PlayerMode {
    NAV, MSG, PLAY;
}
