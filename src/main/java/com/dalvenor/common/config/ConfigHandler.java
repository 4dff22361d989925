/*
 * Reads and writes JSON configuration objects in a config directory under the working directory,
 * using one shared pretty-printing Gson instance. loadOrCreate handles a missing file by writing
 * the supplied default to it and returning that default. For an existing file it parses the
 * contents, rewrites them in normalized form and returns the result. save overwrites a file with
 * an object's current state. Both methods create the directory when it is absent and log failures
 * instead of throwing, so loading always hands back a usable object.
 */
package com.dalvenor.common.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalvenor.GuardCommon;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigHandler {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Returns the very defaultConfig instance passed in whenever the file is missing, empty or
     * fails to load, so that argument becomes the live configuration in those cases.
     */
    public static <T> T loadOrCreate(String filename, T defaultConfig, Class<T> clazz) {
        try {
            Path configDir = Path.of("config");
            if (!Files.exists(configDir)) {
                Files.createDirectories(configDir);
            }
            Path filePath = configDir.resolve(filename);
            if (!Files.exists(filePath)) {
                try (Writer writer = Files.newBufferedWriter(filePath)) {
                    GSON.toJson(defaultConfig, writer);
                }
                GuardCommon.LOGGER.info("[Guard] Created default configuration file: " + filename);
                return defaultConfig;
            }
            try (Reader reader = Files.newBufferedReader(filePath)) {
                T loaded = GSON.fromJson(reader, clazz);
                // Gson yields null for an empty file, which falls back to the default without
                // rewriting the file.
                if (loaded == null) {
                    return defaultConfig;
                }
                // Write the loaded config back so the file contains every current key
                try (Writer writer = Files.newBufferedWriter(filePath)) {
                    GSON.toJson(loaded, writer);
                }
                GuardCommon.LOGGER.info("[Guard] Loaded configuration file: " + filename);
                return loaded;
            }
        } catch (Throwable t) {
            // Catching Throwable also covers malformed JSON and type mismatches raised by Gson, so
            // errors never reach the caller and the file is left as it was.
            GuardCommon.LOGGER.error("[Guard] Failed to load config " + filename + ", falling back to defaults.", t);
            return defaultConfig;
        }
    }

    public static <T> void save(String filename, T config) {
        try {
            Path configDir = Path.of("config");
            if (!Files.exists(configDir)) {
                Files.createDirectories(configDir);
            }
            Path filePath = configDir.resolve(filename);
            try (Writer writer = Files.newBufferedWriter(filePath)) {
                GSON.toJson(config, writer);
            }
            GuardCommon.LOGGER.info("[Guard] Saved configuration file: " + filename);
        } catch (Throwable t) {
            GuardCommon.LOGGER.error("[Guard] Failed to save config " + filename, t);
        }
    }
}
