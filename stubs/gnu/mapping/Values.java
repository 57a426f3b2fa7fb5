// Stands in for Kawa's gnu.mapping.Values, of which only the empty multiple-value is used.
package gnu.mapping;

public class Values
{
  public static final Values empty = new Values();
}
