/*
 * Presets JbcNeedleIndicator as a 0–100 gauge with a large tracking needle, where only the right
 * red line is painted, at 80. redLine is an alias for the right red line.
 */
package jbc.beans;

//==============================================================================
// class JbcNeedleGauge
//==============================================================================
public class JbcNeedleGauge extends JbcNeedleIndicator {
  //----------------------------------------------------------------------
  // constructor
  //----------------------------------------------------------------------
  public JbcNeedleGauge () {
    // Runs the indicator's defaults first so that these settings override them; the value starts
    // at the minimum.
    super ();
    setTrackingNeedlePainted (true);
    setLargeNeedle (true);
    setMinimum (0);
    setMaximum (100);
    setRightRedLine (80);
    setLeftWarningLinePainted (false);
    setLeftRedLinePainted (false);
    setRightWarningLinePainted (false);
    setRightRedLinePainted (true);
    setValue (0);
  }

  //-----------------------------------------------------------------------
  // red line (the right red line)
  //-----------------------------------------------------------------------
  public int getRedLine () { return getRightRedLine (); }
  /**
   * Writes straight to the right red line, so both property names share one value.
   */
  public void setRedLine (int redLine) { setRightRedLine (redLine); }
}
