// Stands in for the ExoPlayer extension with no sound device: it reads the stream and keeps its time.
package com.google.appinventor.components.runtime;

import java.io.*;
import java.net.URL;

public class ExoPlayer implements Component
{
  boolean playWhenReady, playing;
  int position, duration;

  public ExoPlayer()
  {
    Form.open.timers.add(ms -> {
      if (playing && (position += ms) >= duration) {
        position = duration;
        playing = false;
        Form.raise(this, "Completed");
      }
    });
  }

  public void PlayWhenReady(boolean playWhenReady)
  {
    this.playWhenReady = playWhenReady;
  }

  public void Source(String url) throws IOException
  {
    try (InputStream in = new URL(url).openStream())
    {
      // Duration here is bytes / 16 ms (16000 bytes = 1 s), not decoded from the audio.
      duration = in.readAllBytes().length / 16;
    }
    position = 0;
    playing = playWhenReady;
    Form.raise(this, "StatusChanged", playing ? "Playing" : "Ready", playing, position, duration);
  }

  public void Play()
  {
    playing = true;
    Form.raise(this, "StatusChanged", "Playing", true, position, duration);
  }

  public void Pause()
  {
    playing = false;
    Form.raise(this, "StatusChanged", "Paused", false, position, duration);
  }

  public void SeekTo(int ms)
  {
    position = Math.min(ms, duration);
  }

  public boolean IsPlaying()
  {
    return playing;
  }

  public int CurrentPosition()
  {
    return position;
  }
}
