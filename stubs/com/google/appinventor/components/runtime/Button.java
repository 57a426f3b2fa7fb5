// Stands in for App Inventor's Button, tapped by the host.
package com.google.appinventor.components.runtime;

public class Button extends Label
{
  /**
   * App Inventor has no tap; there a touch raises Click.
   */
  public void tap()
  {
    Form.raise(this, "Click");
  }
}
