/*
 * Drives the Music screen through the host methods onCreate and elapse and checks what its labels
 * show. open writes silent audio files for surahs 1, 2 and 114 into a fresh temporary folder,
 * points audio.url and user.home there, and creates the screen with a start value. Tests then tap
 * buttons, advance time and call handlers directly by their HANDLERS selector.
 */
package io.zaldatec.sunitkumar1976.quransarif;

import static org.junit.Assert.*;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import java.io.File;
import java.nio.file.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MusicTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /* Surahs 1, 2 and 114 last 1, 2 and 114 s. */
  Music open(String startValue) throws Exception
  {
    Path root = folder.getRoot().toPath();
    for (int surah : new int[] {1, 2, 114})
      Files.write(root.resolve(String.format("%03d.mp3", surah)), new byte[16000 * surah]);
    // A directory's URI ends in a slash, so the file name can be appended directly.
    System.setProperty("audio.url", root.toUri().toString());
    System.setProperty("user.home", root.toString());
    Music music = new Music();
    music.onCreate(startValue);
    return music;
  }

  static String shown(Music music)
  {
    return music.Surah_Label.Text() + " " + music.Status_Label.Text() + " " + music.Play_Button.Text() + " " + music.Duration_Label.Text();
  }

  @Test
  public void opensOnTheStartValuesSurahElseTheFirst() throws Exception
  {
    assertEquals("Surah 114 Playing Pause 01:54 Music", shown(open("114")) + " " + Music.Music.title);
    assertEquals("Surah 1", open("abc").Surah_Label.Text());
  }

  @Test
  public void buttonsAndNotificationMoveWrapAndPause() throws Throwable
  {
    Music music = open("1");
    music.Previous_Button.tap();
    assertEquals("Surah 114 Playing Pause 01:54", shown(music));
    music.Next_Button.tap();
    // Selector 77 is the notification callback: from surah 1, Next reaches 2, Previous returns to
    // 1, and Pause toggles to paused.
    ModuleMethod callback = new ModuleMethod(music.frame, 77, "");
    callback.applyN("Next");
    callback.applyN("Previous");
    callback.applyN("Pause");
    assertEquals("Surah 1 Paused Play 00:01", shown(music));
    music.Play_Button.tap();
    assertEquals("Playing", music.Status_Label.Text());
  }

  @Test
  public void completedRepeatsOrMovesOn() throws Exception
  {
    Music music = open("1");
    music.Repeat_Button.tap();
    // 1000 ms is the whole of surah 1, so the player raises Completed.
    music.elapse(1000);
    assertEquals("Surah 1 Playing Pause 00:01 Repeat: On", shown(music) + " " + music.Repeat_Button.Text());
    music.Repeat_Button.tap();
    music.elapse(1000);
    assertEquals("Surah 2 Playing Pause 00:02 Repeat: Off", shown(music) + " " + music.Repeat_Button.Text());
  }

  @Test
  public void clockSliderOtherPlayerDownloadAndBack() throws Throwable
  {
    Music music = open("114");
    // The player's timer runs before the clock's, since ExoPlayer1 is built first, so the clock's
    // 61st tick reads 61500 ms: 61.5 on the slider and 01:01.
    music.elapse(61500);
    assertEquals("01:01 61.5", music.Position_Label.Text() + " " + music.Slider1.ThumbPosition());
    // Selector 52 is the slider handler, and 100 s seeks to 01:40; selector 34 then pauses for
    // another player.
    new ModuleMethod(music.frame, 52, "").applyN(100);
    new ModuleMethod(music.frame, 34, "").applyN();
    assertEquals("01:40 Paused", music.Position_Label.Text() + " " + music.Status_Label.Text());
    new ModuleMethod(music.frame, 35, "").applyN();
    music.Download_Button.tap();
    assertEquals("Saved " + folder.getRoot() + "/Music/114.mp3 Pause", music.Status_Label.Text() + " " + music.Play_Button.Text());
    assertEquals(1824000, new File(folder.getRoot(), "Music/114.mp3").length());
    new ModuleMethod(music.frame, 29, "").applyN();
    assertEquals("Paused true", music.Status_Label.Text() + " " + music.finished);
  }

  @Test
  public void frameAppliesAndRefusesAndFailuresReachTheAlert() throws Throwable
  {
    Music music = open("1");
    ModuleMethod lookup = new ModuleMethod(music.frame, 4, "lookupInFormEnvironment");
    assertEquals(false, lookup.applyN(Symbol.valueOf("Clock2")));
    assertEquals(0, lookup.applyN(Symbol.valueOf("Clock2"), 0));
    assertEquals("lookupInFormEnvironment refuses argument 1", assertThrows(IllegalArgumentException.class, () -> lookup.applyN("Clock1")).getMessage());
    // Without 002.mp3 the load fails after g$Surah becomes 2, so the alert names the file and
    // Previous returns to surah 1.
    new File(folder.getRoot(), "002.mp3").delete();
    music.Next_Button.tap();
    assertTrue(music.alert.contains("002.mp3"));
    music.Previous_Button.tap();
    assertEquals("Surah 1 Playing Pause 00:01", shown(music));
  }
}
