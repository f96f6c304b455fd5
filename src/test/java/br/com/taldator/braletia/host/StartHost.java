package br.com.taldator.braletia.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (scripts/start.sh): starts the server stand-in and the program under Robolectric, prints the screen, then reads
 * `tap <id name> [n]`, `type <id name> <text>`, `back` and `show` from standard input and prints the screen after each.
 * Not a test: surefire's name patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {

    @Test
    public void run() throws Exception {
        Screen screen = Screen.withServer().launch();
        System.out.print(screen.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap": screen.tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1); break;
                    case "type": screen.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": screen.back(); break;
                    case "show": case "": break;
                    default: System.out.println("? tap <id> [n] | type <id> <text> | back | show"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print(screen.describe());
        }
    }
}
