package com.dalvenor;

import com.dalvenor.armor.ArmorGuardConfig;
import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardConfig;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class ConfigTest {
    private static final Path DIR = Path.of("config");

    @BeforeEach
    @AfterEach
    void emptyConfigFolder() throws IOException {
        if (Files.exists(DIR)) {
            try (Stream<Path> files = Files.walk(DIR)) {
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
    }

    @Test
    void firstStartWritesDefaultsThenEditsAreReadBackAndSaved() throws IOException {
        GuardCommon.init();
        for (String name : new String[] {"toolguard.json", "armorguard.json", "cropguard.json"}) {
            assertTrue(Files.exists(DIR.resolve(name)), name);
        }
        assertEquals(1, JsonParser.parseString(Files.readString(DIR.resolve("toolguard.json")))
                .getAsJsonObject().get("durabilityThreshold").getAsInt());

        Files.writeString(DIR.resolve("toolguard.json"), "{\"durabilityThreshold\": 5}");
        GuardCommon.init();
        assertEquals(5, ToolGuardConfig.INSTANCE.durabilityThreshold);
        // The file is rewritten with every key.
        assertTrue(Files.readString(DIR.resolve("toolguard.json")).contains("autoSwapToHealthyTool"));

        CropGuardConfig.INSTANCE.preventFarmlandTrample = false;
        CropGuardConfig.save();
        CropGuardConfig.INSTANCE = new CropGuardConfig();
        CropGuardConfig.load();
        assertFalse(CropGuardConfig.INSTANCE.preventFarmlandTrample);
    }

    @Test
    void brokenFileLeavesDefaults() throws IOException {
        Files.createDirectories(DIR);
        Files.writeString(DIR.resolve("armorguard.json"), "{\"durabilityThreshold\": ");
        ArmorGuardConfig.INSTANCE.durabilityThreshold = 9;
        GuardCommon.init();
        assertEquals(1, ArmorGuardConfig.INSTANCE.durabilityThreshold);
    }
}
