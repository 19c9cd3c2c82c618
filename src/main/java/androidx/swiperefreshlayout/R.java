package androidx.swiperefreshlayout;

public final class R {
    public static final class styleable {
      /**
       * Left unassigned, so it is 0, the array's only valid index.
       */
      public static int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor;

      public static int[] SwipeRefreshLayout = new int[] { 2130969998 };
    }
}
