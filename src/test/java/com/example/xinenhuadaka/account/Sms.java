package com.example.xinenhuadaka.account;

import static org.junit.Assert.assertNotNull;

import org.junit.rules.ExternalResource;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's SMS gateway: it prints "SMS to PHONE: CODE"; this rule reads those lines
 * from System.out (still printing them) and keeps the latest code per phone.
 */
public class Sms extends ExternalResource {

    private static final Pattern SMS = Pattern.compile("SMS to (\\d+): (\\d+)");

    private final Map<String, String> codes = new HashMap<>();
    private PrintStream out;

    @Override
    protected void before() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            private final StringBuilder line = new StringBuilder();

            @Override
            public void write(int b) {
                out.write(b);
                if (b != '\n') {
                    line.append((char) b);
                    return;
                }
                Matcher matcher = SMS.matcher(line);
                if (matcher.find()) {
                    synchronized (codes) {
                        codes.put(matcher.group(1), matcher.group(2));
                    }
                }
                line.setLength(0);
            }
        }, true));
    }

    @Override
    protected void after() {
        System.setOut(out);
    }

    /**
     * The last code sent to the phone.
     */
    public String code(String phone) {
        synchronized (codes) {
            assertNotNull("no SMS to " + phone, codes.get(phone));
            return codes.get(phone);
        }
    }
}
