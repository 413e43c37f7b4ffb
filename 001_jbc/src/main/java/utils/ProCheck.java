package utils;

/**
 * Prueft die Pro-Lizenz des NOXON players. Diese Installation haelt keine
 * Lizenz, sie laeuft als Basic-Version.
 */
public class ProCheck {

    /**
     * Gibt an, ob diese Installation als Pro lizenziert ist.
     * 
     * @return false, solange keine Lizenz vorliegt.
     */
    public boolean getStatus() {
        return false;
    }

    /**
     * Liest ein gespeichertes Pro-Flag ("true"/"false").
     */
    public boolean isPro(String flag) {
        return "true".equals(flag);
    }
}
