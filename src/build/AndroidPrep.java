/*
 * Prepares Android inputs for a plain Maven build, driven by system properties. It unpacks each
 * listed AAR into a numbered folder and rewrites <id name=...> tags in its values XML. It copies
 * the class jars of main and test AARs into their class folders, runs aapt over the project and
 * AAR resources to produce R sources and a resource APK, and writes the Robolectric test config.
 * Last, it copies one jar with relocated IntelliJ class names mapped back. The folders returned by
 * explode are what extractClasses and aapt read, so explode has to run first in main.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build helper, compiled and run by maven-antrun-plugin in generate-sources (see pom.xml).
 * Inputs are system properties (set in the pom):
 *  main.aars, test.aars  files written by dependency:build-classpath (includeTypes=aar)
 *  aar.dir               where each AAR is exploded (NN-name/)
 *  classes.dir, test.classes.dir  where AAR classes.jar + libs/*.jar are extracted
 *  manifest, res.dir, assets.dir, framework.res, package, r.dir, resource.apk   for aapt
 *  test.config           com/android/tools/test_config.properties for Robolectric
 *  kae.in, kae.out       kotlin-android-extensions jar, and its copy for kotlin-maven-plugin
 */
public class AndroidPrep {

    /**
     * Only the main AARs feed aapt; the test AARs contribute classes alone.
     */
    public static void main(String[] args) throws Exception {
        Path aarDir = p("aar.dir");
        List<Path> mainAars = explode(readList(p("main.aars")), aarDir.resolve("main"));
        List<Path> testAars = explode(readList(p("test.aars")), aarDir.resolve("test"));
        for (Path d : mainAars) extractClasses(d, p("classes.dir"));
        for (Path d : testAars) extractClasses(d, p("test.classes.dir"));
        aapt(mainAars);
        testConfig();
        unrelocate(p("kae.in"), p("kae.out"));
    }

    /**
     * The property is read fresh on each call. An unset property stops the build with its name in
     * the message, while an empty one yields an empty path.
     */
    static Path p(String key) {
        String v = System.getProperty(key);
        if (v == null) throw new IllegalArgumentException("missing -D" + key);
        return Paths.get(v);
    }

    /**
     * A missing list file gives an empty list, and so does an empty file, because splitting ""
     * yields one blank element that the blank check skips. Where the path separator is ':', the
     * text "a.aar:b.aar\n" gives [a.aar, b.aar].
     */
    static List<Path> readList(Path f) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(f)) return out;
        for (String s : Files.readString(f).trim().split(java.io.File.pathSeparator)) {
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        }
        return out;
    }

    /** Explodes each AAR into dir/NN-file-name (NN keeps Maven's dependency order = resource priority). */
    static List<Path> explode(List<Path> aars, Path dir) throws IOException {
        // Clearing the target first removes folders left from a previous run by AARs that are no
        // longer listed.
        deleteTree(dir);
        Files.createDirectories(dir);
        List<Path> out = new ArrayList<>();
        int i = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // Zero padding makes the folder names sort in list order; the second file,
            // core-1.0.aar, becomes 001-core-1.0.
            Path d = dir.resolve(String.format("%03d-%s", i++, name));
            // The whole archive is unpacked, META-INF included, because res, R.txt and
            // AndroidManifest.xml are read from here later.
            unzip(aar, d, false);
            normaliseValues(d.resolve("res"));
            out.add(d);
        }
        System.out.println("AndroidPrep: exploded " + out.size() + " AARs into " + dir);
        return out;
    }

    /**
     * Whitespace is required after "<id", so a tag such as <identifier> is left alone.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=");

    /** AARs built by newer AGP write <id name="x"/>; aapt (v1) only knows <item type="id" name="x"/>. */
    static void normaliseValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // The walk covers the res root and every subfolder. Only .xml files whose direct
            // parent folder name starts with values, such as values or values-v21, are checked.
            for (Path f : (Iterable<Path>) s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml"))::iterator) {
                String x = Files.readString(f);
                String y = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=");
                // A file is rewritten only when the replacement changed its text.
                if (!x.equals(y)) Files.writeString(f, y);
            }
        }
    }

    static void extractClasses(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar goes first and the libs jars follow in sorted path order. Because unzip
        // replaces existing files, a later jar's class overwrites an earlier one with the same
        // name, and the same holds across AARs in exploded order.
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) unzip(jar, classes, true);
    }

    static void unzip(Path zip, Path dest, boolean classesOnly) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // In class mode, META-INF entries and module-info.class are skipped, so the shared
                // class folder receives no jar metadata or module descriptor.
                if (classesOnly && (n.startsWith("META-INF/") || n.equals("module-info.class"))) continue;
                Path t = dest.resolve(n).normalize();
                // An entry whose normalized path leaves dest, such as ../x, aborts with an
                // IOException instead of being written outside the target.
                if (!t.startsWith(dest)) throw new IOException("bad entry " + n + " in " + zip);
                Files.createDirectories(t.getParent());
                // Only the current entry's bytes are copied, since the zip stream ends each read
                // at the entry boundary.
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Captures the value of the manifest's package attribute. Whitespace must come before package,
     * so "xpackage=" does not match.
     */
    static final Pattern PACKAGE = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"");

    static void aapt(List<Path> aars) throws Exception {
        String appPackage = System.getProperty("package");
        Set<String> extra = new LinkedHashSet<>();
        // The project's own res.dir is the first -S, and the AAR folders are appended after it in
        // exploded order. -m with -J writes R.java into package folders under r.dir, and
        // --auto-add-overlay lets the overlay folders add resources the base lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", p("manifest").toString(),
                "-I", p("framework.res").toString(),
                "-J", p("r.dir").toString(),
                "-F", p("resource.apk").toString(),
                "-S", p("res.dir").toString()));
        for (Path d : aars) {
            Path res = d.resolve("res");
            // An AAR res folder is passed only when it has at least one entry.
            boolean hasRes = Files.isDirectory(res) && !isEmpty(res);
            Path rTxt = d.resolve("R.txt");
            boolean hasR = Files.exists(rTxt) && Files.size(rTxt) > 0;
            if (hasRes) { cmd.add("-S"); cmd.add(res.toString()); }
            // An AAR needs its package in the R output when it has resources or a non-empty R.txt.
            // The package is read from its AndroidManifest.xml, and the app's own package is left
            // out.
            if (hasRes || hasR) {
                Matcher m = PACKAGE.matcher(Files.readString(d.resolve("AndroidManifest.xml")));
                // The LinkedHashSet drops repeats and keeps first-seen order, so two AARs
                // declaring androidx.core add it once.
                if (m.find() && !m.group(1).equals(appPackage)) extra.add(m.group(1));
            }
        }
        // stub.packages is a colon-separated list added after the AAR packages; when it is unset,
        // nothing is added.
        for (String pkg : System.getProperty("stub.packages", "").split(":")) {
            if (!pkg.isBlank()) extra.add(pkg);
        }
        if (Files.isDirectory(p("assets.dir"))) { cmd.add("-A"); cmd.add(p("assets.dir").toString()); }
        // For example, the set {androidx.core, androidx.appcompat} becomes --extra-packages
        // androidx.core:androidx.appcompat.
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        // The output folders are created before launch so aapt has somewhere to write the R
        // sources and the APK.
        Files.createDirectories(p("r.dir"));
        Files.createDirectories(p("resource.apk").getParent());
        System.out.println("AndroidPrep: " + String.join(" ", cmd));
        // inheritIO sends aapt's output to the build log. waitFor blocks until aapt exits, and a
        // non-zero code fails the whole build.
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
    }

    /**
     * Stops at the first entry found and closes the listing stream.
     */
    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); }
    }

    static void testConfig() throws IOException {
        Path f = p("test.config");
        Files.createDirectories(f.getParent());
        // The paths are written absolute, so the config does not depend on the folder the tests
        // run from.
        String s = "android_merged_manifest=" + p("manifest").toAbsolutePath() + "\n"
                + "android_resource_apk=" + p("resource.apk").toAbsolutePath() + "\n"
                + "android_custom_package=" + System.getProperty("package") + "\n";
        Files.writeString(f, s, StandardCharsets.UTF_8);
    }

    /**
     * kotlin-android-extensions on Maven Central is built for kotlin-compiler-embeddable (IntelliJ classes
     * relocated to org.jetbrains.kotlin.com.intellij); kotlin-maven-plugin runs kotlin-compiler (com.intellij).
     */
    static void unrelocate(Path in, Path out) throws IOException {
        final String prefix = "org/jetbrains/kotlin/com/intellij/";
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // Only names under the relocated prefix change;
                // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                // com/intellij/psi/PsiElement.
                return name.startsWith(prefix) ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        Files.createDirectories(out.getParent());
        int n = 0;
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Directory entries are dropped. Every other entry is copied under its own name,
                // class entries after remapping and all others byte for byte.
                if (e.isDirectory()) continue;
                byte[] b = zin.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flag 0 makes ASM carry over the existing max stack values and frames instead
                    // of recomputing them, and the remapper renames the types they mention.
                    ClassWriter cw = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(cw, remapper), 0);
                    b = cw.toByteArray();
                    n++;
                }
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(b);
                zout.closeEntry();
            }
        }
        // n counts the rewritten .class entries.
        System.out.println("AndroidPrep: " + in.getFileName() + " -> " + out + " (" + n + " classes remapped)");
    }

    /**
     * A missing folder is a no-op. Reverse path order visits children before their parents, so
     * each folder is empty by the time its turn comes.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
