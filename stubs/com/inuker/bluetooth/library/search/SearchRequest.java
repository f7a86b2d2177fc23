/* Stand-in for BluetoothKit (com.inuker.bluetooth.library), which is not served here: only what the app calls. */
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

/** A scan as a series of LE passes, each with its duration in ms. */
public class SearchRequest {
    public final List<Integer> passes;

    private SearchRequest(List<Integer> passes) {
        this.passes = passes;
    }

    public static class Builder {
        private final List<Integer> passes = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                passes.add(duration);
            }
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration) {
            return searchBluetoothLeDevice(duration, 1);
        }

        public SearchRequest build() {
            return new SearchRequest(passes);
        }
    }
}
