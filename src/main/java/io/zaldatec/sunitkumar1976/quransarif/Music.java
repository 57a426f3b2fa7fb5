/*
 * Runs one App Inventor screen that plays numbered surah audio files in turn. $define fills
 * formEnvironment with the screen, each component (built by reflection into the public field of
 * the same name) and each handler, and fills globalVarEnvironment with values computed at
 * definition time. Procedures are ModuleMethods that carry a selector into frame, and apply turns
 * any failure into a logged alert and a Throwable result. The buttons, the notification callback
 * and playback completion change g$Surah and reload through load, while the clock and the slider
 * keep position and seek in step.
 */
package io.zaldatec.sunitkumar1976.quransarif;

import com.google.appinventor.components.runtime.*;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;

/* The Music screen, whose procedures the frame routes to. */
public class Music extends Form
{
  /**
   * Set to the current screen in $define; the static lambdas below reach components only through
   * it, so they need $define to have run.
   */
  public static Music Music;
  final Music$frame frame = new Music$frame();
  /**
   * formEnvironment answers Boolean.FALSE for unbound names through the one-argument lookup, which
   * dispatchGenericEvent relies on; globalVarEnvironment answers null through global.
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>(), globalVarEnvironment = new HashMap<>();
  final List<Object> formDoAfterCreation = new ArrayList<>();
  public ExoPlayer ExoPlayer1;
  public Label Surah_Label, Status_Label, Label1, Position_Label, Label2, Duration_Label, Label3, Label4, Label5, Label6;
  public Slider Slider1;
  public Button Repeat_Button, Previous_Button, Play_Button, Next_Button, Download_Button;
  public Clock Clock1;

  /* Global names by selector from 17; 18 is $define. */
  static final String[] GLOBALS = {"*the-null-value*", null, "g$Surah", "g$Repeat", "g$AudioUrl", "g$LastSurah", "g$FileName", "g$WasPlaying", "p$LoadSurah"};
  /**
   * Triples of component class, field name and the selector of its setup thunk; the name must
   * match a public field of this class, because addToComponents sets that field by reflection.
   */
  static final Object[] COMPONENTS = {ExoPlayer.class, "ExoPlayer1", 31, Label.class, "Surah_Label", 37, Label.class, "Status_Label", 39, Label.class, "Label1", 41, Label.class, "Position_Label", 43, Label.class, "Label2", 45, Label.class, "Duration_Label", 47, Label.class, "Label3", 49, Slider.class, "Slider1", 51, Label.class, "Label4", 54, Label.class, "Label5", 56, Button.class, "Repeat_Button", 58, Button.class, "Previous_Button", 61, Button.class, "Play_Button", 64, Label.class, "Label6", 67, Button.class, "Next_Button", 69, Button.class, "Download_Button", 72, Clock.class, "Clock1", 75};
  /**
   * Pairs of selector and handler name; $define takes the part before the first $ as the component
   * and the next part as the event for registerEvent.
   */
  static final Object[] HANDLERS = {28, "Music$Initialize", 29, "Music$TitlebarBackButtonClicked", 32, "ExoPlayer1$StatusChanged", 33, "ExoPlayer1$Completed", 34, "ExoPlayer1$OtherPlayerStarted", 35, "ExoPlayer1$OtherPlayerStopped", 52, "Slider1$PositionChanged", 59, "Repeat_Button$Click", 62, "Previous_Button$Click", 65, "Play_Button$Click", 70, "Next_Button$Click", 73, "Download_Button$Click", 76, "Clock1$Timer", 77, "NotificationStyle1$CallbackMusicPlayer"};

  public Music()
  {
    frame.$main = this;
  }

  String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  void androidLogForm(Object message)
  {
    System.err.println(message);
  }

  void sendError(Object error)
  {
    androidLogForm(error);
  }

  void addToFormEnvironment(Symbol name, Object object)
  {
    formEnvironment.put(name, object);
  }

  Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, false);
  }

  Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  void addToEvents(Object component, Object event)
  {
    registerEvent(component.toString(), event.toString());
  }

  void addToGlobalVars(Object name, Object thunk)
  {
    // The thunk runs now and only its result is stored, so a failing thunk stores the Throwable
    // that apply returns.
    addToGlobalVarEnvironment((Symbol) name, apply(thunk));
  }

  void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  void addToComponents(Object container, Object type, Object name, Object thunk) throws Exception
  {
    // Needs a public no-argument constructor; reflection errors propagate to the caller.
    Object component = ((Class<?>) type).getConstructor().newInstance();
    getClass().getField(name.toString()).set(this, component);
    addToFormEnvironment((Symbol) name, component);
    apply(thunk);
  }

  void processException(Object exception)
  {
    // A Throwable shows its message, which may be null; anything else is shown through
    // String.valueOf.
    alert(exception instanceof Throwable thrown ? thrown.getMessage() : String.valueOf(exception));
  }

  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // True only if componentName is bound to this very component and its handler did not fail; the
    // && keeps a handler from running when the event came from another component, and a failure
    // shows up as the Throwable that apply returns.
    return lookupInFormEnvironment(Symbol.valueOf(componentName)) == component && !(apply(lookupHandler(componentName, eventName), args) instanceof Throwable);
  }

  void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    // Generic handlers are bound as any$<class simple name>$<event>, for example any$Button$Click;
    // when none is bound the lookup gives FALSE and the event is skipped.
    Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
    if (handler != Boolean.FALSE)
      apply(handler, component, notAlreadyHandled, args);
  }

  Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /* Applies a procedure; a failure is logged, shown, and returned. */
  Object apply(Object procedure, Object... args)
  {
    try
    {
      return ((ModuleMethod) procedure).applyN(args);
    }
    catch (Throwable thrown)
    {
      androidLogForm(thrown);
      processException(thrown);
      // Returning the Throwable rather than rethrowing lets callers test the result with
      // instanceof, as dispatchEvent does.
      return thrown;
    }
  }

  public void $define()
  {
    // Must come first, since the static lambdas reach this screen through Music.
    Music = this;
    // Binding the screen under its own name lets Music$Initialize pass the identity check in
    // dispatchEvent.
    addToFormEnvironment(Symbol.valueOf("Music"), this);
    // Global i gets selector 17 + i, so g$Surah at index 2 uses 19; the null slot is skipped.
    for (int i = 0; i < GLOBALS.length; i++)
      if (GLOBALS[i] != null)
        addToGlobalVars(Symbol.valueOf(GLOBALS[i]), new ModuleMethod(frame, 17 + i, GLOBALS[i]));
    addToFormDoAfterCreation(new ModuleMethod(frame, 27, "Music"));
    // Each component is made by applying selector 9 to this screen, the class, the name as a
    // Symbol and a thunk for the listed selector.
    for (int i = 0; i < COMPONENTS.length; i += 3)
      apply(new ModuleMethod(frame, 9, "addToComponents"), this, COMPONENTS[i], Symbol.valueOf((String) COMPONENTS[i + 1]), new ModuleMethod(frame, (int) COMPONENTS[i + 2], (String) COMPONENTS[i + 1]));
    for (int i = 0; i < HANDLERS.length; i += 2)
    {
      String name = (String) HANDLERS[i + 1];
      addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, (int) HANDLERS[i], name));
      addToEvents(name.split("\\$")[0], name.split("\\$")[1]);
    }
    for (Object thunk : formDoAfterCreation)
      apply(thunk);
  }

  Object global(String name)
  {
    // Null for an unbound name; the int and Boolean casts at call sites would then throw.
    return globalVarEnvironment.get(Symbol.valueOf(name));
  }

  Object load(int surah) throws Throwable
  {
    // g$Surah is stored before loading, so a load that throws still leaves the new number current:
    // Next from 1 with 002.mp3 missing leaves g$Surah at 2.
    addToGlobalVarEnvironment(Symbol.valueOf("g$Surah"), surah);
    return ((ModuleMethod) global("p$LoadSurah")).applyN();
  }

  static String time(Object ms)
  {
    // Integer division truncates: 61500 ms is 61 s and prints 01:01; minutes are not wrapped at
    // 60.
    int seconds = ((Number) ms).intValue() / 1000;
    return String.format("%02d:%02d", seconds / 60, seconds % 60);
  }

  static Object lambda2() { return null; }
  static Object lambda3() { return 1; }
  static Object lambda4() { return false; }
  static Object lambda5() { return System.getProperty("audio.url", "http://localhost:8000/"); }
  static Object lambda6() { return 114; }
  static Object lambda7() { return "%03d.mp3"; }
  static Object lambda8() { return false; }
  /**
   * The source is g$AudioUrl joined directly with g$FileName formatted by g$Surah, so a format
   * %03d.mp3 turns 7 into 007.mp3 and the base URL must end with a slash.
   */
  static Object lambda9() throws IOException { Music.Surah_Label.Text("Surah " + Music.global("g$Surah")); Music.ExoPlayer1.Source(Music.global("g$AudioUrl") + String.format((String) Music.global("g$FileName"), Music.global("g$Surah"))); return Values.empty; }
  static Object lambda10() { return new ModuleMethod(Music.frame, 26, "p$LoadSurah"); }
  static Object lambda11() { Music.Title("Music"); return Values.empty; }
  /**
   * Each even-numbered lambda from here to lambda46 only calls the next one, which sets one
   * starting property.
   */
  static Object lambda12() { return lambda13(); }
  static Object lambda13() { Music.ExoPlayer1.PlayWhenReady(true); return Values.empty; }
  static Object lambda14() { return lambda15(); }
  static Object lambda15() { Music.Surah_Label.Text("Surah"); return Values.empty; }
  static Object lambda16() { return lambda17(); }
  static Object lambda17() { Music.Status_Label.Text("Loading"); return Values.empty; }
  static Object lambda18() { return lambda19(); }
  static Object lambda19() { Music.Label1.Text("Time"); return Values.empty; }
  static Object lambda20() { return lambda21(); }
  static Object lambda21() { Music.Position_Label.Text("00:00"); return Values.empty; }
  static Object lambda22() { return lambda23(); }
  static Object lambda23() { Music.Label2.Text("/"); return Values.empty; }
  static Object lambda24() { return lambda25(); }
  static Object lambda25() { Music.Duration_Label.Text("00:00"); return Values.empty; }
  static Object lambda26() { return lambda27(); }
  static Object lambda27() { Music.Label3.Text("Seek"); return Values.empty; }
  static Object lambda28() { return lambda29(); }
  static Object lambda29() { Music.Slider1.ThumbPosition(0); return Values.empty; }
  static Object lambda30() { return lambda31(); }
  static Object lambda31() { Music.Label4.Text("Controls"); return Values.empty; }
  static Object lambda32() { return lambda33(); }
  static Object lambda33() { Music.Label5.Text(" "); return Values.empty; }
  static Object lambda34() { return lambda35(); }
  static Object lambda35() { Music.Repeat_Button.Text("Repeat: Off"); return Values.empty; }
  static Object lambda36() { return lambda37(); }
  static Object lambda37() { Music.Previous_Button.Text("Previous"); return Values.empty; }
  static Object lambda38() { return lambda39(); }
  static Object lambda39() { Music.Play_Button.Text("Play"); return Values.empty; }
  static Object lambda40() { return lambda41(); }
  static Object lambda41() { Music.Label6.Text(" "); return Values.empty; }
  static Object lambda42() { return lambda43(); }
  static Object lambda43() { Music.Next_Button.Text("Next"); return Values.empty; }
  static Object lambda44() { return lambda45(); }
  static Object lambda45() { Music.Download_Button.Text("Download"); return Values.empty; }
  static Object lambda46() { return lambda47(); }
  static Object lambda47() { Music.Clock1.TimerEnabled(true); return Values.empty; }

  Object Music$Initialize() throws Throwable
  {
    // Only one to three digits count as a number; anything else becomes 0, which fails the range
    // check below.
    int surah = getStartValue().matches("\\d{1,3}") ? Integer.parseInt(getStartValue()) : 0;
    // A start value outside 1 to g$LastSurah keeps the current g$Surah: 114 loads 114, but 115 or
    // abc falls back.
    return load(surah >= 1 && surah <= (int) global("g$LastSurah") ? surah : (int) global("g$Surah"));
  }

  Object Music$TitlebarBackButtonClicked()
  {
    ExoPlayer1.Pause();
    finish();
    return Values.empty;
  }

  Object ExoPlayer1$StatusChanged(Object status, Object isPlaying, Object position, Object duration)
  {
    Status_Label.Text((String) status);
    Play_Button.Text((Boolean) isPlaying ? "Pause" : "Play");
    // Duration arrives in ms and the slider works in seconds: 114000 becomes a maximum of 114.0
    // and a label of 01:54.
    Slider1.MaxValue(((Number) duration).floatValue() / 1000);
    Duration_Label.Text(time(duration));
    return Values.empty;
  }

  Object ExoPlayer1$Completed() throws Throwable
  {
    // With repeat off, completion moves on as Next does, wrapping from g$LastSurah to 1.
    if (!(Boolean) global("g$Repeat"))
      return Next_Button$Click();
    ExoPlayer1.SeekTo(0);
    ExoPlayer1.Play();
    return Values.empty;
  }

  Object ExoPlayer1$OtherPlayerStarted()
  {
    // Remembers whether playback was running, so OtherPlayerStopped resumes only in that case.
    addToGlobalVarEnvironment(Symbol.valueOf("g$WasPlaying"), ExoPlayer1.IsPlaying());
    ExoPlayer1.Pause();
    return Values.empty;
  }

  Object ExoPlayer1$OtherPlayerStopped()
  {
    if ((Boolean) global("g$WasPlaying"))
      ExoPlayer1.Play();
    return Values.empty;
  }

  Object Slider1$PositionChanged(Object thumbPosition)
  {
    // Thumb position is in seconds; 100 seeks to 100000 ms, truncated to whole ms.
    ExoPlayer1.SeekTo((int) (((Number) thumbPosition).floatValue() * 1000));
    // The label reads the player's position back rather than the thumb, so it shows whatever
    // position the player settled on.
    Position_Label.Text(time(ExoPlayer1.CurrentPosition()));
    return Values.empty;
  }

  Object Repeat_Button$Click()
  {
    boolean repeat = !(Boolean) global("g$Repeat");
    addToGlobalVarEnvironment(Symbol.valueOf("g$Repeat"), repeat);
    Repeat_Button.Text(repeat ? "Repeat: On" : "Repeat: Off");
    return Values.empty;
  }

  Object Previous_Button$Click() throws Throwable
  {
    int surah = (int) global("g$Surah");
    return load(surah > 1 ? surah - 1 : (int) global("g$LastSurah"));
  }

  Object Play_Button$Click()
  {
    if (ExoPlayer1.IsPlaying())
      ExoPlayer1.Pause();
    else
      ExoPlayer1.Play();
    return Values.empty;
  }

  Object Next_Button$Click() throws Throwable
  {
    int surah = (int) global("g$Surah");
    return load(surah < (int) global("g$LastSurah") ? surah + 1 : 1);
  }

  Object Download_Button$Click() throws IOException
  {
    String fileName = String.format((String) global("g$FileName"), global("g$Surah"));
    // Creates user.home/Music if needed; the file keeps the formatted name, for example 114.mp3.
    Path file = Files.createDirectories(Path.of(System.getProperty("user.home"), "Music")).resolve(fileName);
    try (InputStream in = new URL(global("g$AudioUrl") + fileName).openStream())
    {
      // The whole file is read into memory and written at once; Files.write with no options
      // replaces an existing file.
      Files.write(file, in.readAllBytes());
    }
    Status_Label.Text("Saved " + file);
    return Values.empty;
  }

  Object Clock1$Timer()
  {
    int position = ExoPlayer1.CurrentPosition();
    // Position is in ms and the slider in seconds, so 61500 becomes 61.5 and the label 01:01.
    Slider1.ThumbPosition(position / 1000f);
    Position_Label.Text(time(position));
    return Values.empty;
  }

  Object NotificationStyle1$CallbackMusicPlayer(Object action) throws Throwable
  {
    // Any action other than Next or Previous, null included, toggles between play and pause.
    return "Next".equals(action) ? Next_Button$Click() : "Previous".equals(action) ? Previous_Button$Click() : Play_Button$Click();
  }
}
