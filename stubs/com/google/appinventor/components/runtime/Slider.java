// Stands in for App Inventor's Slider.
package com.google.appinventor.components.runtime;

public class Slider implements Component
{
  float maxValue, thumbPosition;

  public void MaxValue(float maxValue)
  {
    this.maxValue = maxValue;
  }

  public float ThumbPosition()
  {
    return thumbPosition;
  }

  /**
   * Stored unclamped in this stub, whereas App Inventor's Slider keeps the thumb between MinValue
   * and MaxValue.
   */
  public void ThumbPosition(float thumbPosition)
  {
    this.thumbPosition = thumbPosition;
  }
}
