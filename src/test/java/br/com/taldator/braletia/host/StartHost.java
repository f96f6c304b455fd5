package br.com.taldator.braletia.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (scripts/start.sh): starts the server stand-in and the program under Robolectric, prints the screen, then reads
 * `tap <id name> [n]`, `type <id name> <text>`, `touch <id name>`, `hold <id name> <ms>`, `pull <id name>`,
 * `page <id name> <n>`, `date <yyyy-mm-dd>`, `time <hh:mm>`, `allow`, `bluetooth on`, `back` and `show` from standard
 * input and prints the screen after each. Not a test: surefire's name patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
// The open button's hold is timed with System.currentTimeMillis: instrumenting its package lets Robolectric's clock
// stand for the user's finger. The screen is a phone's (Robolectric's default is smaller), so a list shows its rows.
@Config(instrumentedPackages = "app.braletia.open", qualifiers = "w411dp-h891dp")
public class StartHost {

    @Test
    public void run() throws Exception {
        Screen screen = Screen.withServer().launch();
        print(screen);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        long clock = System.nanoTime();
        for (String line; (line = in.readLine()) != null; ) {
            // The phone's clock runs while the user reads the screen and types (Robolectric's moves only when told).
            long now = System.nanoTime();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofNanos(now - clock));
            clock = now;
            screen.settle();
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap": screen.tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1); break;
                    case "type": screen.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "touch": screen.touch(words[1]); break;
                    case "hold": screen.hold(words[1], Long.parseLong(words[2])); break;
                    case "pull": screen.pull(words[1]); break;
                    case "page": screen.page(words[1], Integer.parseInt(words[2])); break;
                    case "date": screen.date(java.time.LocalDate.parse(words[1])); break;
                    case "time": screen.time(java.time.LocalTime.parse(words[1])); break;
                    case "allow": screen.allow(); break;
                    case "bluetooth":
                        if (words.length < 2 || !words[1].equals("on")) {
                            throw new IllegalArgumentException("the user can only turn it on: bluetooth on");
                        }
                        screen.bluetoothOn();
                        break;
                    case "back": screen.back(); break;
                    case "show": case "": break;
                    default: System.out.println("? tap <id> [n] | type <id> <text> | touch <id> | hold <id> <ms> | pull <id>"
                            + " | page <id> <n> | date <yyyy-mm-dd> | time <hh:mm> | allow | bluetooth on | back | show");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            print(screen);
        }
    }

    private int toastsPrinted;

    /** The screen, then each toast shown since the last print, a line each: a toast is no view of the screen's window. */
    private void print(Screen screen) {
        StringBuilder out = new StringBuilder(screen.describe());
        java.util.List<android.widget.Toast> toasts =
                org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            Object shadow = org.robolectric.shadow.api.Shadow.extract(toasts.get(toastsPrinted));
            out.append("+ toast: ").append((Object) org.robolectric.util.ReflectionHelpers.getField(shadow, "text")).append('\n');
        }
        System.out.print(out);
    }
}
