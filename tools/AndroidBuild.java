/*
 * Prepares an Android app's compiled resources and library classes for a plain Java build; it runs
 * from the project root and takes the target and generated-sources folders as its two arguments.
 * Each AAR in target/aars puts its jars into target/classes and gives its manifest package to
 * aapt's --extra-packages. Its res files, minus folders for newer API levels and with XML
 * rewritten by toAapt1, go into a folder of their own that becomes an extra -S. Jars of AARs found
 * only in target/test-aars go into target/test-classes. One aapt run then writes resources.ap_ and
 * the R sources, and afterwards the app's own generated R.java is deleted.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The build step that Maven can't do for an Android app. It unpacks the AARs that
 * maven-dependency-plugin copied (their classes into target/classes, or target/test-classes for
 * test-only ones, since Maven puts no AAR on a class path), then packages the app's and the
 * libraries' resources with Debian's aapt, which also writes the libraries' R classes.
 *
 * Usage: java tools/AndroidBuild.java TARGET_DIR GENERATED_SOURCES_DIR
 */
public class AndroidBuild {
    /**
     * Takes the first package attribute in the manifest text; that name goes to --extra-packages
     * so aapt writes an R class in that package.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    // Folders for API 30 and above hold attributes that aapt 10 (API 29) doesn't know.
    private static final Pattern NEWER_API = Pattern.compile("-v(3\\d|[4-9]\\d)\\b");

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path gen = Path.of(args[1]);
        // The first -S, the app's own res, takes precedence over library folders added later, and
        // --auto-add-overlay lets those folders add resources the app lacks. --non-constant-id
        // keeps the R ids non-constant, and -J is where the R sources are written.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", "src/main/res", "-A", "src/main/assets"));
        List<String> packages = new ArrayList<>();

        // AARs are read in sorted file-name order, which also fixes the order of their -S folders.
        for (Path aar : list(target.resolve("aars"))) {
            String name = aar.getFileName().toString().replace(".aar", "");
            // Resources land in target/aar-res/NAME/res, which keeps each library apart from the
            // others.
            Path res = target.resolve("aar-res").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry entry : zip.stream().toList()) {
                    String path = entry.getName();
                    if (isJar(path)) {
                        // Every library's classes go into one folder, so a class file that two
                        // jars both hold ends up as the one written last.
                        unjar(zip.getInputStream(entry), target.resolve("classes"));
                    } else if (path.equals("AndroidManifest.xml")) {
                        Matcher m = PACKAGE.matcher(new String(zip.getInputStream(entry).readAllBytes()));
                        // A manifest with no package attribute adds nothing.
                        if (m.find()) packages.add(m.group(1));
                    } else if (path.startsWith("res/") && !entry.isDirectory()
                            && !NEWER_API.matcher(path).find()) {
                        Path out = res.resolve(path);
                        Files.createDirectories(out.getParent());
                        byte[] bytes = zip.getInputStream(entry).readAllBytes();
                        // Only XML is rewritten; images and other binary files are copied byte for
                        // byte.
                        Files.write(out, path.endsWith(".xml") ? toAapt1(path, new String(bytes)).getBytes() : bytes);
                    }
                }
            }
            // An AAR with no copied resources adds no -S, so aapt is never pointed at an empty
            // folder.
            if (Files.isDirectory(res.resolve("res"))) {
                command.add("-S");
                command.add(res.resolve("res").toString());
            }
        }
        // Test-only AARs, such as Robolectric's androidx.test:monitor.
        for (Path aar : list(target.resolve("test-aars"))) {
            // A test AAR that is also a main one was already unpacked into classes. Only the jars
            // of test AARs are used, never their resources or manifests.
            if (Files.exists(target.resolve("aars").resolve(aar.getFileName()))) continue;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry entry : zip.stream().toList()) {
                    if (isJar(entry.getName())) unjar(zip.getInputStream(entry), target.resolve("test-classes"));
                }
            }
        }

        command.add("--extra-packages");
        // Packages are joined with colons; with no library manifests, the value is empty.
        command.add(String.join(":", packages));
        // aapt writes the R sources under gen, so the folder must exist first.
        Files.createDirectories(gen);
        int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
        // A failed aapt run ends main with an exception, so the calling build sees a failure.
        if (exit != 0) throw new IllegalStateException("aapt failed: " + exit);
        // The app's own R.java is committed, with its resources pinned to it by public.xml.
        Files.deleteIfExists(gen.resolve("com/crystal/lab/koreanidiom/R.java"));
    }

    private static List<Path> list(Path dir) throws IOException {
        // A missing folder reads as no AARs, so a build without test-only libraries still runs.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
    }

    private static boolean isJar(String path) {
        // Picks out a library's main jar and any jars bundled under libs/.
        return path.equals("classes.jar") || (path.startsWith("libs/") && path.endsWith(".jar"));
    }

    private static void unjar(InputStream jar, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // META-INF entries are skipped, so no jar's manifest or signature files are copied
                // into the class folder.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
                Path out = into.resolve(entry.getName());
                Files.createDirectories(out.getParent());
                // readAllBytes on a ZipInputStream reads only the current entry, and a file that
                // already exists is overwritten.
                Files.write(out, in.readAllBytes());
            }
        }
    }

    /** Rewrites the aapt2 syntax in library resources that aapt 1 rejects. */
    private static String toAapt1(String path, String xml) {
        // A layout that refers to an id with @id/ but never declares it is rejected by aapt 1;
        // @+id/ declares it, so @id/title becomes @+id/title.
        if (path.startsWith("res/layout")) return xml.replace("\"@id/", "\"@+id/");
        if (!path.startsWith("res/values")) return xml;
        // <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // A format on an android: attribute is dropped whether it comes before or after the name:
        // <attr name="android:textSize" format="dimension"/> becomes <attr
        // name="android:textSize"/>.
        return xml.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
    }
}
