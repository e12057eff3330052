// Stand-in for an outside binary SDK whose names are kept as they are: the holder of its network listener. Not the real SDK.
package com.eHe5GIk4.mY7IFQe0.mYAGsA4C;

public class Brco2ICa0 {
    /** Told of each connectivity change: -1 no network, 0 mobile, 1 wifi. */
    public interface NetEvent {
        void onNetChange(int netState);
    }
}
