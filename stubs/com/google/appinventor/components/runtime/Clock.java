// Stands in for App Inventor's Clock, ticking on the screen's time.
package com.google.appinventor.components.runtime;

public class Clock implements Component
{
  boolean timerEnabled;
  int elapsed;

  public Clock()
  {
    Form.open.timers.add(ms -> {
      // A fixed 1000 ms on test time, unlike App Inventor's TimerInterval.
      for (elapsed += ms; elapsed >= 1000; elapsed -= 1000)
        if (timerEnabled)
          Form.raise(this, "Timer");
    });
  }

  public void TimerEnabled(boolean timerEnabled)
  {
    this.timerEnabled = timerEnabled;
  }
}
