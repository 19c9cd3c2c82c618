/*
 * Reads the palette at the given index, which throws when out of range, and returns null.
 */
package org.mozilla.fenix.dejavu.home

private class ThemeColorsItemKey(
  private val palettes: ArrayList<ColorPalette>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    palettes[index]
    return null
  }
}
