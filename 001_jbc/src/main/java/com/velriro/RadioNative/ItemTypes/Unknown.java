package com.velriro.RadioNative.ItemTypes;

/**
 * Just does nothing because it serves only as marker
 */
public class Unknown implements IRadioNativeItemType {
    /**
     * -1 lies outside the 0 to 7 codes used by the other item types.
     */
    public int getType() {
        return -1;
    }
}
