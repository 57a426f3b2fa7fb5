// Stands in for App Inventor's Form, a screen, and for the phone that shows it (the host calls).
package com.google.appinventor.components.runtime;

import java.util.*;
import java.util.function.IntConsumer;

public abstract class Form implements Component
{
  static Form open;
  final Map<String, List<String>> events = new HashMap<>();
  final List<IntConsumer> timers = new ArrayList<>();
  String startValue;
  public String title, alert;
  public boolean finished;

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public void registerEvent(String componentName, String eventName)
  {
    events.computeIfAbsent(eventName, event -> new ArrayList<>()).add(componentName);
  }

  static void raise(Component component, String eventName, Object... args)
  {
    for (String componentName : open.events.getOrDefault(eventName, List.of()))
      open.dispatchEvent(component, componentName, eventName, args);
  }

  public String getStartValue()
  {
    return startValue;
  }

  public void Title(String title)
  {
    this.title = title;
  }

  public void alert(String message)
  {
    alert = message;
  }

  /**
   * Only sets a flag in this stub, whereas App Inventor's Form, being an Android activity, closes
   * the screen.
   */
  public void finish()
  {
    finished = true;
  }

  public void onCreate(String startValue)
  {
    open = this;
    this.startValue = startValue;
    $define();
    raise(this, "Initialize");
  }

  public void elapse(int ms)
  {
    for (IntConsumer timer : timers)
      timer.accept(ms);
  }
}
