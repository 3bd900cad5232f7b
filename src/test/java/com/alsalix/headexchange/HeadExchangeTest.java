package com.alsalix.headexchange;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.Enumeration;

import org.junit.Test;
import standin.MinecraftServer;
import standin.ProfileServer;

public class HeadExchangeTest {

    private static final File CONFIG = new File("target/HeadExchange/config.yml");

    // Lines typed at the server; one from "Prefix" is a config.yml, written then.
    private static String run(String serverArgs, String... input) throws Exception {
        CONFIG.getParentFile().mkdirs();
        System.setIn(new SequenceInputStream(new Enumeration<InputStream>() {
            int next;

            public boolean hasMoreElements() {
                return next < input.length;
            }

            public InputStream nextElement() {
                String step = input[next++] + "\n";
                if (step.startsWith("Prefix")) {
                    try {
                        Files.write(CONFIG.toPath(), step.getBytes());
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                    // Nothing at all reaches the server for a config line, not even a newline, so
                    // it prints no hand report for it.
                    step = "";
                }
                return new ByteArrayInputStream(step.getBytes());
            }
        }));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        // The arguments are the classes folder, the skull data value of the held item and, if
        // present, the starting balance that switches the economy on.
        MinecraftServer.main(("target/classes " + serverArgs).split(" "));
        return out.toString();
    }

    @Test
    public void infoExchangeAndRefusals() throws Exception {
        // Without a file, saveDefaultConfig copies the packaged one, whose prefix the first
        // pattern expects.
        CONFIG.delete();
        assertTrue(run("3", "headexchange", "/headexchange exchange", "headexchange exchange Notch", "/headexchange foo",
                "/headexchange exchange jeb_").matches("(?s)\\[HeadExchange] .*ExampleDev.*Not enough arguments.*"
                + "Console may not use.*Unknown parameter: foo.*2 SKULL_ITEM 3 jeb_\n"));
        assertTrue(run("0", "/headexchange exchange Notch").contains("not holding"));
    }

    @Test
    public void reloadAndPaidExchange() throws Exception {
        // With 25 coins and price 10, Notch leaves 15 and jeb_ leaves 5, and Dinnerbone is refused
        // at 5; after the reload sets price 5, Dinnerbone leaves 0.
        assertTrue(run("3 25", "Prefix: '[HX] '\nEconPrice: 10", "/headexchange reload", "/headexchange exchange Notch",
                "/headexchange exchange jeb_", "/headexchange exchange Dinnerbone", "Prefix: '[New] '\nEconPrice: 5",
                "headexchange reload", "/headexchange exchange Dinnerbone", "Prefix: [broken", "headexchange reload")
                .matches("(?s)\\[HX] .*not permitted.*Notch balance: 15.0\n.*jeb_ balance: 5.0\n.*too low.*jeb_ balance: 5.0\n"
                + "\\[New] .*successfully reloaded.*Dinnerbone balance: 0.0\n.*not successfully loaded.*"));
    }

    @Test
    public void registeredSkinsOnly() throws Exception {
        ProfileServer.main(new String[] {"8765", "Notch"});
        String config = "Prefix: ''\nRegisteredSkinsOnly: true\nProfileURL: http://localhost:";
        // Port 8765 answers 200 only for Notch; port 1 is expected to refuse the connection, so
        // jeb_ fails and the hand keeps Notch.
        assertTrue(run("3", config + "8765/", "/headexchange exchange Notch", "/headexchange exchange NoSuchName",
                config + "1/", "headexchange reload", "/headexchange exchange jeb_").matches("(?s).*3 Notch\n"
                + ".*NoSuchName.*not a player!\nhand: 2 SKULL_ITEM 3 Notch\n.*Failed to get.*\nhand: 2 SKULL_ITEM 3 Notch\n"));
    }
}
