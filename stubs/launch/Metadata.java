// Stand-in for the loaders' reading of a mod's metadata: fabric.mod.json and META-INF/neoforge.mods.toml.
package launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Metadata {
    static final String FABRIC = "fabric.mod.json";
    static final String NEOFORGE = "META-INF/neoforge.mods.toml";

    private Metadata() {
    }

    static URL find(String resource) {
        URL url = ClassLoader.getSystemResource(resource);
        if (url == null) throw new IllegalStateException(resource + " is not on the class path");
        return url;
    }

    static String read(String resource) throws IOException {
        try (InputStream in = find(resource).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JsonObject fabric() throws IOException {
        return JsonParser.parseString(read(FABRIC)).getAsJsonObject();
    }

    static List<String> fabricEntrypoints(String name) throws IOException {
        return strings(fabric().getAsJsonObject("entrypoints").getAsJsonArray(name));
    }

    /** The values of one key in the TOML file, e.g. every modId of its [[mods]] tables. */
    static List<String> neoforge(String key) throws IOException {
        List<String> values = new ArrayList<>();
        // A regex stands in for a TOML parser here: it matches the key in any table and only
        // double-quoted values on one line, where the loader parses the file as TOML.
        Matcher matcher = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(read(NEOFORGE));
        while (matcher.find()) values.add(matcher.group(1));
        return values;
    }

    /** The mixin configs both loaders' metadata name. */
    static List<String> mixinConfigs() throws IOException {
        List<String> configs = new ArrayList<>(strings(fabric().getAsJsonArray("mixins")));
        for (String config : neoforge("config")) {
            if (!configs.contains(config)) configs.add(config);
        }
        return configs;
    }

    private static List<String> strings(Iterable<JsonElement> array) {
        List<String> values = new ArrayList<>();
        if (array != null) array.forEach(e -> values.add(e.getAsString()));
        return values;
    }
}
