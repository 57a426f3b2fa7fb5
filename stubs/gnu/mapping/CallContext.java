// Stands in for Kawa's gnu.mapping.CallContext, where a match keeps the arguments it accepts.
package gnu.mapping;

public class CallContext
{
  public Object proc, value1, value2, value3, value4;
  public int pc;
}
