// Build helper (not app code): puts the classes of the AndroidX AARs on the class path and runs
// Debian's aapt over the app's and the AARs' resources, giving R classes and resources.ap_.
// Usage: java tools/Aar.java main|test <basedir> [more packages that get an R, comma-separated]
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * All state is static: main sets base and extraPackages once, before any helper reads them.
 */
public class Aar {
    static Path base;
    static String extraPackages = "";

    /**
     * One run per mode picks the newest copy of each AAR and returns early when nothing changed.
     * Otherwise it unpacks the jars into the class output and, for main, copies and rewrites
     * resources and runs aapt.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[1]);
        if (args.length > 2) extraPackages = args[2];
        boolean main = args[0].equals("main");
        Path aars = base.resolve("target/aar/" + args[0]);
        Path out = base.resolve(main ? "target/classes" : "target/test-classes");
        List<Path> list = new ArrayList<>();
        // Only .aar files count, and a missing folder gives an empty list. Sorting by file name
        // keeps the later merge order fixed.
        if (Files.isDirectory(aars)) try (var s = Files.list(aars)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(list::add); }
        // A version left behind by an earlier build loses to the newer one.
        Map<String, Path> newest = new TreeMap<>();
        // Keys drop the version suffix, so core-ktx-1.12.0.aar and core-ktx-1.9.0.aar both key
        // core-ktx and merge keeps the one that newer picks. The TreeMap orders the result by
        // artifact name.
        for (Path aar : list) newest.merge(aar.getFileName().toString().replaceAll("-\\d[^-]*(-[a-z0-9]+)?\\.aar$", ""), aar, (a, b) -> newer(a, b));
        list = new ArrayList<>(newest.values());
        // The stamp is the chosen AAR paths plus, for main only, a hash of the app's resources and
        // manifest, so test runs ignore those inputs.
        String stamp = list.toString() + (main ? inputsStamp() : "");
        Path stampFile = base.resolve("target/aar/" + args[0] + ".stamp");
        // Skipping needs both a matching stamp and the done marker, which is written only at the
        // end, so a run that failed midway repeats in full.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(out.resolve("META-INF/aar.done"))) return;
        // Service files from all jars gather here by entry name, so same-named ones are joined
        // instead of one overwriting another.
        Map<String, StringBuilder> services = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Path resRoot = base.resolve("target/aar-res");
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), out, services);
                    } else if (main && n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                        if (m.find()) packages.add(m.group(1));
                    } else if (main && n.startsWith("res/") && !e.isDirectory() && !newerThanFramework(n)) {
                        Path dest = resRoot.resolve(name).resolve(n);
                        Files.createDirectories(dest.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml")) data = rewrite(n, new String(data, "UTF-8")).getBytes("UTF-8");
                        Files.write(dest, data);
                        // Each AAR's res folder is listed once, in the order its first resource
                        // was copied, and that order later sets its -S position.
                        if (!resDirs.contains(resRoot.resolve(name).resolve("res"))) resDirs.add(resRoot.resolve(name).resolve("res"));
                    }
                }
            }
        }
        for (var s : services.entrySet()) {
            Path p = out.resolve(s.getKey());
            Files.createDirectories(p.getParent());
            Files.writeString(p, s.getValue().toString());
        }
        if (main) aapt(resDirs, packages);
        Files.createDirectories(out.resolve("META-INF"));
        Files.writeString(out.resolve("META-INF/aar.done"), "");
        Files.writeString(stampFile, stamp);
    }

    /**
     * Parts are compared left to right, as numbers when both are digits and as text otherwise, so
     * 1.10.0 beats 1.9.0 and beta01 beats alpha03. On an equal prefix the longer wins unless its
     * next part isn't a number: 1.7.1 beats 1.7, but 1.7.0 beats 1.7.0-alpha03. A full tie keeps
     * a, the entry already in the map.
     */
    static Path newer(Path a, Path b) {
        String[] x = version(a), y = version(b);
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int c = x[i].matches("\\d+") && y[i].matches("\\d+") ? Integer.compare(Integer.parseInt(x[i]), Integer.parseInt(y[i])) : x[i].compareTo(y[i]);
            if (c != 0) return c > 0 ? a : b;
        }
        if (x.length == y.length) return a;
        boolean preRelease = !(x.length > y.length ? x : y)[Math.min(x.length, y.length)].matches("\\d+");
        return (x.length > y.length) != preRelease ? a : b;
    }

    static String[] version(Path aar) {
        Matcher m = Pattern.compile("-(\\d[^-]*(-[a-z0-9]+)?)\\.aar$").matcher(aar.getFileName().toString());
        return m.find() ? m.group(1).split("[.-]") : new String[0];
    }

    /**
     * Each file under the app's res folder, and the manifest, adds its path, modification time and
     * size in sorted order. Touching, resizing, adding or removing one therefore changes the
     * string that is hashed.
     */
    static String inputsStamp() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String d : new String[] {"src/main/res", "src/main/AndroidManifest.xml"}) {
            Path p = base.resolve(d);
            if (!Files.exists(p)) continue;
            try (var s = Files.walk(p)) { s.filter(Files::isRegularFile).sorted().forEach(f -> sb.append(f).append(f.toFile().lastModified()).append(f.toFile().length())); }
        }
        return Integer.toHexString(sb.toString().hashCode());
    }

    /**
     * Later jars overwrite same-named files from earlier ones, so the AAR order decides which copy
     * stays.
     */
    static void unjar(InputStream in, Path out, Map<String, StringBuilder> services) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Jar manifests, signature files and the multi-release versions tree are not copied,
            // so only the base class files land in out.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA") || n.startsWith("META-INF/versions/")) continue;
            if (n.startsWith("META-INF/services/")) {
                // This reads only to the end of the current entry, and the newline keeps one
                // file's last line apart from the next file's first.
                services.computeIfAbsent(n, k -> new StringBuilder()).append(new String(z.readAllBytes())).append('\n');
                continue;
            }
            Path dest = out.resolve(n);
            Files.createDirectories(dest.getParent());
            Files.copy(z, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // framework-res.apk is API 29: resource folders for later versions name attributes it lacks.
    static boolean newerThanFramework(String entry) {
        // For example res/values-night-v31/values.xml is skipped, while files under
        // res/values-v21/ and plain res/values/ are kept.
        Matcher m = Pattern.compile("-v(\\d+)/").matcher(entry);
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    // aapt v1 predates some things that modern AAR resources hold: rewrite them in the copy.
    static String rewrite(String name, String xml) {
        if (name.startsWith("res/values")) {
            xml = xml.replaceAll("(?s)<macro [^>]*>.*?</macro>", "");
            // A percentage dimen such as <dimen name="x">50%</dimen> becomes <item name="x"
            // type="dimen" format="fraction">50%</item>.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">(\\d+)%</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2%</item>");
            xml = xml.replaceAll("<id name=", "<item type=\"id\" name=");
            xml = dedupeStyleableAttrs(xml);
        }
        xml = xml.replaceAll("@macro/[A-Za-z0-9_]+", "@null");
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        xml = xml.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
        xml = xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        // @+id/ creates the id if no resource declares it, so a layout may refer to ids that are
        // defined nowhere else.
        if (name.startsWith("res/layout")) xml = xml.replaceAll("\"@id/", "\"@+id/");
        return xml;
    }

    // Inside one declare-styleable, keep only the first declaration of each attr name, and make a
    // redeclared android: attr a plain reference.
    static String dedupeStyleableAttrs(String xml) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                String attrName = a.group(1);
                // A name already seen in this block is removed. Otherwise an android: attr, even
                // the first one, becomes a bare reference, and any other attr stays as written.
                // Because seen resets for each block, the same attr in two styleables stays in
                // both.
                String repl = !seen.add(attrName) ? "" : attrName.startsWith("android:") ? "<attr name=\"" + attrName + "\"/>" : a.group();
                a.appendReplacement(b, Matcher.quoteReplacement(repl));
            }
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void aapt(List<Path> resDirs, Set<String> packages) throws Exception {
        Path gen = base.resolve("target/generated-sources/r");
        Files.createDirectories(gen);
        // Packages whose R the tree carries itself get none generated.
        Set<String> own = new TreeSet<>();
        // An R.java at src/main/java/a/b/R.java marks package a.b as carried by the tree.
        try (var s = Files.walk(base.resolve("src/main/java"))) {
            s.filter(p -> p.getFileName().toString().equals("R.java")).forEach(p -> own.add(base.resolve("src/main/java").relativize(p.getParent()).toString().replace('/', '.')));
        }
        Set<String> extra = new TreeSet<>(packages);
        // Splitting an empty extra list gives one empty name, which the next line removes.
        extra.addAll(List.of(extraPackages.split(",")));
        extra.remove("");
        extra.remove("org.mozilla.fenix");
        extra.removeAll(own);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-I", "/usr/share/android-framework-res/framework-res.apk",
            "-J", gen.toString(), "-F", base.resolve("target/resources.ap_").toString()));
        // The app's own res folder goes first, and aapt gives the first match among -S folders
        // precedence, so app resources win over AAR ones.
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        // aapt takes the extra packages colon-separated and writes an R class for each with the
        // same resources.
        if (!extra.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }
}
