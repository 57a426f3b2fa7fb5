/*
 * Calls the Music form's procedures by integer selector. For a given arity, a matchN method
 * accepts the selectors that take N arguments. It stores the arguments, the procedure and the
 * argument count in the CallContext, then returns 0. The applyN method of the same arity then
 * calls the form handler or static lambda tied to that selector. Handlers that belong to the form
 * instance go through the shared $main reference, while the static lambdas do not use it.
 * Selectors not known at an arity are passed to ModuleBody.
 */
package io.zaldatec.sunitkumar1976.quransarif;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/* Routes Kawa module method selectors to the procedures of the Music form. */
public class Music$frame extends ModuleBody
{
  /**
   * Form instance that receives instance-method calls. The static lambda selectors never read it,
   * but every selector that calls an event handler, Music$Initialize or $define throws
   * NullPointerException while it is null.
   */
  Music $main;
  
  /**
   * Declares Throwable, so unlike the other applyN methods it needs no rethrow$ wrapper. Case
   * order carries no meaning because each case returns at once.
   */
  public Object apply0(ModuleMethod method) throws Throwable
  {
    switch (method.selector)
    {
    // Any selector not listed here, including those meant for other arities, goes to ModuleBody's
    // own apply0.
    default: 
      return super.apply0(method);
    case 28: 
      return this.$main.Music$Initialize();
    case 30: 
      return Music.lambda12();
    case 36: 
      return Music.lambda14();
    case 51: 
      return Music.lambda29();
    case 45: 
      return Music.lambda23();
    case 31: 
      return Music.lambda13();
    case 37: 
      return Music.lambda15();
    case 63: 
      return Music.lambda38();
    case 53: 
      return Music.lambda30();
    case 59: 
      return this.$main.Repeat_Button$Click();
    // $define returns nothing, so Values.empty is returned as the empty result. The void cases in
    // apply1, apply2 and apply4 follow the same rule.
    case 18: 
      this.$main.$define();
      return Values.empty;
    case 46: 
      return Music.lambda24();
    case 40: 
      return Music.lambda18();
    case 22: 
      return Music.lambda6();
    case 43: 
      return Music.lambda21();
    case 29: 
      return this.$main.Music$TitlebarBackButtonClicked();
    case 50: 
      return Music.lambda28();
    case 26: 
      return Music.lambda9();
    case 55: 
      return Music.lambda32();
    case 42: 
      return Music.lambda20();
    case 76: 
      return this.$main.Clock1$Timer();
    case 62: 
      return this.$main.Previous_Button$Click();
    case 61: 
      return Music.lambda37();
    case 39: 
      return Music.lambda17();
    case 54: 
      return Music.lambda31();
    case 24: 
      return Music.lambda8();
    case 64: 
      return Music.lambda39();
    case 74: 
      return Music.lambda46();
    case 41: 
      return Music.lambda19();
    case 73: 
      return this.$main.Download_Button$Click();
    case 17: 
      return Music.lambda2();
    case 47: 
      return Music.lambda25();
    case 67: 
      return Music.lambda41();
    case 75: 
      return Music.lambda47();
    case 66: 
      return Music.lambda40();
    case 71: 
      return Music.lambda44();
    case 21: 
      return Music.lambda5();
    case 58: 
      return Music.lambda35();
    case 65: 
      return this.$main.Play_Button$Click();
    case 72: 
      return Music.lambda45();
    case 34: 
      return this.$main.ExoPlayer1$OtherPlayerStarted();
    case 25: 
      return Music.lambda10();
    case 68: 
      return Music.lambda42();
    case 48: 
      return Music.lambda26();
    case 27: 
      return Music.lambda11();
    case 23: 
      return Music.lambda7();
    case 33: 
      return this.$main.ExoPlayer1$Completed();
    case 20: 
      return Music.lambda4();
    case 70: 
      return this.$main.Next_Button$Click();
    case 44: 
      return Music.lambda22();
    case 49: 
      return Music.lambda27();
    case 19: 
      return Music.lambda3();
    case 56: 
      return Music.lambda33();
    case 35: 
      return this.$main.ExoPlayer1$OtherPlayerStopped();
    case 60: 
      return Music.lambda36();
    case 38: 
      return Music.lambda16();
    case 69: 
      return Music.lambda43();
    case 57: 
      return Music.lambda34();
    }
  }
  
  /**
   * Accepts exactly the 58 selectors that apply0 handles: 17 to 31, 33 to 51 and 53 to 76.
   * Selector 32 is absent because it takes four arguments, and 52 because it takes one.
   */
  public int match0(ModuleMethod proc, CallContext context)
  {
    switch (proc.selector)
    {
    default: 
      return super.match0(proc, context);
    case 17: 
    case 18: 
    case 19: 
    case 20: 
    case 21: 
    case 22: 
    case 23: 
    case 24: 
    case 25: 
    case 26: 
    case 27: 
    case 28: 
    case 29: 
    case 30: 
    case 31: 
    case 33: 
    case 34: 
    case 35: 
    case 36: 
    case 37: 
    case 38: 
    case 39: 
    case 40: 
    case 41: 
    case 42: 
    case 43: 
    case 44: 
    case 45: 
    case 46: 
    case 47: 
    case 48: 
    case 49: 
    case 50: 
    case 51: 
    case 53: 
    case 54: 
    case 55: 
    case 56: 
    case 57: 
    case 58: 
    case 59: 
    case 60: 
    case 61: 
    case 62: 
    case 63: 
    case 64: 
    case 65: 
    case 66: 
    case 67: 
    case 68: 
    case 69: 
    case 70: 
    case 71: 
    case 72: 
    case 73: 
    case 74: 
    case 75: 
    case 76: 
      // pc is set to the number of arguments matched, here 0. The other matchN methods likewise
      // set it to 1, 2 or 4.
      context.proc = proc;
      context.pc = 0;
      return 0;
    }
  }
  
  /**
   * Selector 4 is also accepted by match2, so the form-environment lookup can be called with one
   * argument or with two. Each call reaches a different lookupInFormEnvironment overload.
   */
  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    switch (proc.selector)
    {
    default: 
      return super.match1(proc, value1, context);
    case 1: 
    case 2: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 4: 
    case 6: 
      // apply1 casts arg to Symbol for selectors 4 and 6. A non-symbol is therefore turned away
      // here with a nonzero code, so the cast is never reached.
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 11: 
    case 12: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 13: 
      if (!(value1 instanceof Music)) {
        return -786431;
      }
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 52: 
    case 77: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    }
  }
  
  /**
   * apply1 declares no checked exceptions, so the try/catch hands any throwable to rethrow$. The
   * throwable then escapes unchanged instead of being wrapped.
   */
  public Object apply1(ModuleMethod method, Object arg)
  {
    try
    {
      switch (method.selector)
      {
      default: 
        return super.apply1(method, arg);
      case 1: 
        return this.$main.getSimpleName(arg);
      case 2: 
        this.$main.androidLogForm(arg);
        return Values.empty;
      case 4: 
        return this.$main.lookupInFormEnvironment((Symbol)arg);
      case 6: 
        return this.$main.isBoundInFormEnvironment((Symbol)arg);
      case 11: 
        this.$main.addToFormDoAfterCreation(arg);
        return Values.empty;
      case 12: 
        this.$main.sendError(arg);
        return Values.empty;
      case 13: 
        this.$main.processException(arg);
        return Values.empty;
      case 52: 
        // The slider handler receives the single argument as is, with no type check in match1.
        return this.$main.Slider1$PositionChanged(arg);
      case 77: 
        return this.$main.NotificationStyle1$CallbackMusicPlayer(arg);
      }
    }
    catch (Throwable thrown)
    {
      // The throw lets the compiler see that this path ends. rethrow$ itself throws before it
      // could return.
      throw rethrow$(thrown);
    }
  }
  
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
  {
    try
    {
      switch (method.selector)
      {
      default: 
        return super.apply2(method, arg1, arg2);
      case 3: 
        this.$main.addToFormEnvironment((Symbol)arg1, arg2);
        return Values.empty;
      case 4: 
        // The second argument is passed to the two-argument lookupInFormEnvironment overload,
        // unlike selector 4 in apply1.
        return this.$main.lookupInFormEnvironment((Symbol)arg1, arg2);
      case 7: 
        this.$main.addToGlobalVarEnvironment((Symbol)arg1, arg2);
        return Values.empty;
      case 8: 
        this.$main.addToEvents(arg1, arg2);
        return Values.empty;
      case 10: 
        this.$main.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 16: 
        return this.$main.lookupHandler(arg1, arg2);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow$(thrown);
    }
  }
  
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context)
  {
    // Selectors 3, 4 and 7 need a Symbol first argument because apply2 casts arg1 to Symbol.
    // Selectors 8, 10 and 16 accept any two values.
    switch (proc.selector)
    {
    default: 
      return super.match2(proc, value1, value2, context);
    case 3: 
    case 4: 
    case 7: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 8: 
    case 10: 
    case 16: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    }
  }
  
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    try
    {
      switch (method.selector)
      {
      default: 
        return super.apply4(method, arg1, arg2, arg3, arg4);
      case 9: 
        this.$main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 14: 
        return this.$main.dispatchEvent((Component)arg1, (String)arg2, (String)arg3, (Object[])arg4);
      case 15: 
        // arg3 is read as a Scheme truth value: only Boolean.FALSE gives false. Null, Boolean.TRUE
        // or a string such as "no" all give true.
        this.$main.dispatchGenericEvent((Component)arg1, (String)arg2, arg3 != Boolean.FALSE, (Object[])arg4);
        return Values.empty;
      case 32: 
        return this.$main.ExoPlayer1$StatusChanged(arg1, arg2, arg3, arg4);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow$(thrown);
    }
  }
  
  /**
   * The rejection code rises by one for each later argument position: -786431 for the first,
   * -786430 for the second, -786429 for the third and -786428 for the fourth. Each failing
   * position therefore gives its own code.
   */
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (proc.selector)
    {
    default: 
      return super.match4(proc, value1, value2, value3, value4, context);
    // Selectors 9 and 32 store all four values without checks, leaving any type handling to the
    // methods that apply4 calls.
    case 9: 
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    case 14: 
      if (!(value1 instanceof Music)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof Component)) {
        return -786430;
      }
      context.value2 = value2;
      if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      if (!(value4 instanceof String)) {
        return -786428;
      }
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    case 15: 
      if (!(value1 instanceof Music)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof Component)) {
        return -786430;
      }
      context.value2 = value2;
      if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    case 32: 
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    }
  }
  
  /* Rethrows any throwable unchecked, so callers need not declare it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so it raises no ClassCastException, and the original
    // throwable, checked or not, propagates. The method never returns, and its RuntimeException
    // return type only lets callers write "throw rethrow$(...)".
    throw (T) thrown;
  }
}
