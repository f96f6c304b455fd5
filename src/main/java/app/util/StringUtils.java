package app.util;

import br.com.taldator.braletia.bluetoothManager.entity.DeviceNameEnum;

/**
 * Name checks for the BLE scan.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True when the advertised name (already lower-cased by the caller) is the device kind's name,
     * ignoring case. "braletia_d" is therefore not taken for "BraleTia".
     */
    public static boolean matchesName(DeviceNameEnum kind, String name) {
        return name != null && name.equalsIgnoreCase(kind.getStringValue());
    }
}
