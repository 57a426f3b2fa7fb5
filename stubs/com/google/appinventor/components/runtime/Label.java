// Stands in for App Inventor's Label.
package com.google.appinventor.components.runtime;

public class Label implements Component
{
  String text;

  public String Text()
  {
    return text;
  }

  public void Text(String text)
  {
    this.text = text;
  }
}
