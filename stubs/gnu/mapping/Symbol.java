// Stands in for Kawa's gnu.mapping.Symbol, a name.
package gnu.mapping;

public record Symbol(String name)
{
  /**
   * Never interned, unlike Kawa; records compare by name instead.
   */
  public static Symbol valueOf(String name)
  {
    return new Symbol(name);
  }

  public String toString()
  {
    return name;
  }
}
