/*
 * Holds fixed int arrays of attribute ids, in ascending order within each array, so each id keeps
 * a fixed index.
 */
package res.attrs;

public final class Styleables {

   public static final int[] colorAttrs = {16843173, 16843551, 16844359, 2130968619, 2130968943};
   public static final int[] sizeAttrs = {2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882};

   public static final int[] layoutAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968874, 2130968883, 2130968884, 2130968885, 2130969216};

   public static final int[] textAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   /**
    * Its first id is also the first entry of colorAttrs.
    */
   public static final int[] paddingAttrs = {16843173, 16844052};
}
