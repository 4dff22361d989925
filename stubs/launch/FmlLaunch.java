// Stand-in for FML's mod loading: finds the @Mod classes without loading them and constructs one per declared id.
package launch;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import java.io.IOException;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class FmlLaunch {
    private static final String MOD_ANNOTATION = "Lnet/neoforged/fml/common/Mod;";
    private static Map<String, Object> mods;

    private FmlLaunch() {
    }

    /** Runs once per process, as FML does; gives the constructed mods by id. */
    public static synchronized Map<String, Object> launch() throws Exception {
        if (mods != null) return mods;
        List<String> declared = Metadata.neoforge("modId");
        Map<String, String> modClasses = scanModClasses(modRoot());
        for (Map.Entry<String, String> found : modClasses.entrySet()) {
            if (!declared.contains(found.getKey())) {
                throw new IllegalStateException("@Mod class " + found.getValue() + " has id " + found.getKey()
                        + ", which " + Metadata.NEOFORGE + " does not declare");
            }
        }
        Map<String, Object> constructed = new LinkedHashMap<>();
        for (String id : declared) {
            String className = modClasses.get(id);
            if (className == null) throw new IllegalStateException("No @Mod class for the declared mod id " + id);
            // Only a public no-argument constructor is used here, whereas NeoForge's FML can also
            // hand the mod's event bus, container or dist to a constructor that declares them.
            constructed.put(id, Class.forName(className).getConstructor().newInstance());
        }
        return mods = constructed;
    }

    /** The class path root (folder or jar) that holds the mod's neoforge.mods.toml. */
    private static Path modRoot() throws Exception {
        URI uri = Metadata.find(Metadata.NEOFORGE).toURI();
        if ("jar".equals(uri.getScheme())) {
            return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
        }
        return Path.of(uri).getParent().getParent();
    }

    /** Reads every class file's annotations, as FML's scan does: no class is loaded. */
    private static Map<String, String> scanModClasses(Path root) throws IOException {
        Map<String, String> modClasses = new HashMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    private String className;

                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        className = name.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (!MOD_ANNOTATION.equals(descriptor)) return null;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                if ("value".equals(name)) modClasses.put((String) value, className);
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            }
        }
        return modClasses;
    }
}
