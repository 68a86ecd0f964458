// Stand-in for the mod loader: a Java agent given the mods' jar, or their classes folder on the class path.
package net.zenvafen.fml;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

public class Loader implements ClassFileTransformer {
    private static final List<AbstractMod> mods = new ArrayList<>();
    /** The transform classes' bytes, by the internal name of the game class that each is merged into. */
    private final Map<String, byte[]> transforms = new HashMap<>();

    public static void premain(String modPath, Instrumentation instrumentation) throws Exception {
        Path path = Paths.get(modPath), root = path;
        if (!Files.isDirectory(path)) {
            instrumentation.appendToSystemClassLoaderSearch(new JarFile(modPath));
            root = FileSystems.newFileSystem(path, (ClassLoader) null).getPath("/");
        }
        Map<String, byte[]> classes = new TreeMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                classes.put(root.relativize(file).toString().replace(".class", ""), Files.readAllBytes(file));
        }
        Loader loader = new Loader();
        for (Map.Entry<String, byte[]> modClass : classes.entrySet()) {
            if (annotation(read(modClass.getValue()).invisibleAnnotations, "Mod") == null) continue;
            AbstractMod mod = (AbstractMod) Class.forName(modClass.getKey().replace('/', '.')).newInstance();
            mod.preInit();
            System.out.println("Loaded mod " + mod.modId() + " " + mod.modVerStr() + " (" + mod.modVerNum() + ")");
            String pkg = mod.transformPkg().replace('.', '/') + '/';
            for (Map.Entry<String, byte[]> transformClass : classes.entrySet()) {
                AnnotationNode transform = transformClass.getKey().startsWith(pkg)
                        ? annotation(read(transformClass.getValue()).invisibleAnnotations, "Transform") : null;
                if (transform != null)
                    loader.transforms.put(((Type) transform.values.get(1)).getInternalName(), transformClass.getValue());
            }
            mods.add(mod);
        }
        instrumentation.addTransformer(loader);
    }

    /** Called by the game once it has started. */
    public static void postInit() {
        for (AbstractMod mod : mods) mod.postInit();
    }

    public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        byte[] transform = transforms.get(name);
        return transform == null ? null : merge(read(bytes), read(transform));
    }

    /** Each method but @Marker ones and a constructor that only calls super() replaces the target's, or is added. */
    private static byte[] merge(ClassNode target, ClassNode transform) {
        Map<String, String> names = new HashMap<>();
        names.put(transform.name, target.name);
        for (FieldNode field : transform.fields) {
            AnnotationNode link = annotation(field.invisibleAnnotations, "Link");
            if (link != null && link.values != null) names.put(transform.name + '.' + field.name, (String) link.values.get(1));
        }
        ClassNode remapped = new ClassNode();
        transform.accept(new ClassRemapper(remapped, new SimpleRemapper(names)));
        for (MethodNode method : remapped.methods) {
            if (annotation(method.invisibleAnnotations, "Marker") != null || method.name.equals("<init>") && onlyCallsSuper(method))
                continue;
            target.methods.removeIf(own -> own.name.equals(method.name) && own.desc.equals(method.desc));
            target.methods.add(method);
        }
        ClassWriter writer = new ClassWriter(0);
        target.accept(writer);
        return writer.toByteArray();
    }

    private static boolean onlyCallsSuper(MethodNode constructor) {
        int instructions = 0;
        for (AbstractInsnNode instruction : constructor.instructions)
            if (instruction.getOpcode() >= 0) instructions++;
        return instructions == 3;
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String name) {
        if (annotations != null)
            for (AnnotationNode annotation : annotations)
                if (annotation.desc.equals("Lnet/zenvafen/fml/asm/annotations/" + name + ";")) return annotation;
        return null;
    }

    private static ClassNode read(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        return node;
    }
}
