// Build helper for the plain-Maven Android build (no Gradle, no Android SDK).
// Run by exec-maven-plugin as a JDK 11+ single-file program: java AndroidResources.java --key=value ...
//
//  1. Unpacks every AAR listed in --main-aars (a path-separated list written by dependency:build-classpath):
//     classes.jar and libs/*.jar are expanded into --classes (so javac, kotlinc and surefire see them),
//     res/ is copied to --work/res/NN-name with aapt2-only syntax rewritten for aapt 1,
//     assets/ are merged into --work/assets.
//  2. Expands classes.jar/libs/*.jar of the AARs in --test-aars (test-only AARs) into --test-classes.
//  3. Runs aapt 1 once: app res first (highest priority), then --extra-res dirs, then AAR res in resolution
//     order (dependents before their dependencies). Writes the resource apk (--apk) and R.java files for
//     every library package (--extra-packages), then deletes the app package's R.java (a checked-in one is used).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidResources {
    /**
     * Each key keeps all its values in argument order; opt() returns the last one, so a repeated
     * --key=value overrides the earlier ones, while opts() returns every value.
     */
    static final Map<String, List<String>> opts = new LinkedHashMap<>();

    static String opt(String k) {
        List<String> v = opts.get(k);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing --" + k);
        return v.get(v.size() - 1);
    }

    static List<String> opts(String k) { return opts.getOrDefault(k, List.of()); }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // The key ends at the first '=', so a value may itself contain '=' (e.g.
            // --extra-res=pkg=dir).
            if (!a.startsWith("--") || !a.contains("=")) throw new IllegalArgumentException("bad arg " + a);
            int eq = a.indexOf('=');
            opts.computeIfAbsent(a.substring(2, eq), k -> new ArrayList<>()).add(a.substring(eq + 1));
        }
        Path work = Paths.get(opt("work"));
        Path classes = Paths.get(opt("classes"));
        Path testClasses = Paths.get(opt("test-classes"));
        Path rOut = Paths.get(opt("r-out"));
        Path manifest = Paths.get(opt("manifest"));
        Path appRes = Paths.get(opt("res"));
        Path appAssets = Paths.get(opt("assets"));
        Path apk = Paths.get(opt("apk"));

        // Generated res, assets and R sources are rebuilt from scratch on every run, so nothing
        // left from an earlier run reaches aapt. The class dirs are only created, and expanded jar
        // entries overwrite same-named files there.
        deleteTree(work.resolve("res"));
        deleteTree(work.resolve("assets"));
        deleteTree(rOut);
        Files.createDirectories(work.resolve("assets"));
        Files.createDirectories(rOut);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        String appPackage = manifestPackage(Files.readString(manifest));

        // Resource dirs in priority order (first wins in aapt 1) and the packages that need an R class.
        List<Path> resDirs = new ArrayList<>();
        LinkedHashSet<String> rPackages = new LinkedHashSet<>();
        // type/name of file-based resources already provided by a higher-priority dir
        Set<String> fileResources = new HashSet<>();
        // App res comes first and its files are recorded before any library res is copied, so
        // writeRes can drop library aliases of them.
        if (Files.isDirectory(appRes)) {
            resDirs.add(appRes);
            collectFileResources(appRes, fileResources);
        }
        // copyTree without overwrite lets the first writer of an asset path win: app assets first,
        // then extra dirs and AARs in order.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, work.resolve("assets"), false);

        int n = 0;
        for (String spec : opts("extra-res")) { // package=dir (e.g. sources of an npm module)
            // A spec without '=' makes substring(0, -1) throw and stops the build.
            int eq = spec.indexOf('=');
            String pkg = spec.substring(0, eq);
            Path src = Paths.get(spec.substring(eq + 1));
            // The counter is shared with the AAR loop, so every copied dir has a distinct name
            // even when two AARs share a file name. For example, n=3 and pkg "a.b" give "03-a.b";
            // past 99 the prefix grows to three digits.
            Path dst = work.resolve("res").resolve(String.format("%02d-%s", n++, pkg));
            copyRes(src, dst, fileResources);
            // This dir's files are recorded only after it is copied, so they filter aliases in
            // later, lower-priority dirs but not in this one.
            collectFileResources(dst, fileResources);
            resDirs.add(dst);
            rPackages.add(pkg);
        }

        for (String aar : readList(opt("main-aars"))) {
            String name = Paths.get(aar).getFileName().toString().replaceFirst("\\.aar$", "");
            Path dst = work.resolve("res").resolve(String.format("%02d-%s", n++, name));
            String pkg = null;
            boolean hasRTxt = false;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String en = e.getName();
                    if (e.isDirectory()) continue;
                    if (en.equals("AndroidManifest.xml")) {
                        pkg = manifestPackage(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    } else if (en.equals("R.txt")) {
                        // An R class is generated only for AARs with a non-empty R.txt. getSize()
                        // returns -1 when the size is unknown, which also counts as non-empty.
                        hasRTxt = e.getSize() != 0;
                    } else if (isJar(en)) {
                        expandJar(zip.getInputStream(e), classes);
                    } else if (en.startsWith("res/")) {
                        writeRes(dst.resolve(en.substring(4)), zip.getInputStream(e).readAllBytes(), fileResources);
                    } else if (en.startsWith("assets/")) {
                        Path t = work.resolve(en);
                        // An asset path that already exists keeps its earlier copy.
                        if (!Files.exists(t)) write(t, zip.getInputStream(e).readAllBytes());
                    }
                }
            }
            // An AAR without res/ entries has no dir and gets no -S argument.
            if (Files.isDirectory(dst)) {
                collectFileResources(dst, fileResources);
                resDirs.add(dst);
            }
            // pkg stays null only when the AAR has no AndroidManifest.xml; a manifest without a
            // package attribute throws instead.
            if (hasRTxt && pkg != null) rPackages.add(pkg);
        }

        // Test AARs contribute classes only; their res and assets are ignored.
        for (String aar : readList(opt("test-aars"))) {
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (!e.isDirectory() && isJar(e.getName())) expandJar(zip.getInputStream(e), testClasses);
                }
            }
        }

        // The app's R is written through -J in any case, so listing its package again would only
        // duplicate it.
        rPackages.remove(appPackage);
        // -m writes R.java under package directories in -J. --auto-add-overlay lets later -S dirs
        // add new resources, not just override existing ones. --non-constant-id makes the R fields
        // non-final.
        List<String> cmd = new ArrayList<>(List.of(opt("aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--non-constant-id",
                "-M", manifest.toString(),
                "-I", opt("framework"),
                "-A", work.resolve("assets").toString(),
                "-J", rOut.toString(),
                "-F", apk.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // aapt takes the extra packages as one colon-separated list.
        if (!rPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", rPackages)); }
        Files.createDirectories(apk.getParent());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
            // aapt's exit code is passed on, so the Maven execution fails too.
            System.exit(rc);
        }
        // The app package's R is checked in (its ids are pinned by res/values/public.xml): compare, then drop
        // aapt's copy so that only the checked-in one is compiled.
        Path generatedAppR = rOut.resolve(appPackage.replace('.', '/')).resolve("R.java");
        if (opts.containsKey("checked-in-r")) {
            Map<String, Long> want = rIds(Files.readString(Paths.get(opt("checked-in-r"))));
            Map<String, Long> got = rIds(Files.readString(generatedAppR));
            List<String> bad = new ArrayList<>();
            // R.java also lists resources of the JavaScript side that these res folders don't define: only the
            // ones the resource table holds are compared.
            want.forEach((k, v) -> {
                Long g = got.get(k);
                if (g != null && !v.equals(g)) bad.add(String.format("R.%s: checked-in 0x%08x, aapt 0x%08x", k, v, g));
            });
            if (!bad.isEmpty()) {
                System.err.println("[android] checked-in R.java does not match the resource table "
                        + "(add/fix <public> entries in res/values/public.xml):\n  " + String.join("\n  ", bad));
                System.exit(1);
            }
        }
        // The generated copy is deleted even when --checked-in-r is not given.
        Files.deleteIfExists(generatedAppR);
        System.out.println("[android] " + resDirs.size() + " res dirs, R for " + rPackages + " -> " + apk);
    }

    /**
     * [^{}]* matches only innermost bodies, i.e. each nested type class; the outer R class
     * contains braces and never matches itself.
     */
    static final Pattern R_CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{([^{}]*)\\}");
    /**
     * "int\s+name" does not match "int[] name", so styleable arrays are skipped; values may be hex
     * or signed decimal, with or without final.
     */
    static final Pattern R_FIELD = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");

    /** "layout.launch_screen" -> id, for the int (not int[]) fields of an R.java source. */
    static Map<String, Long> rIds(String java) {
        Map<String, Long> out = new TreeMap<>();
        // Comments are removed so that commented-out fields or braces are not read. Empty no-arg
        // bodies such as a private constructor "R() {}" are removed so that their braces don't
        // split a class body.
        Matcher c = R_CLASS.matcher(java.replaceAll("(?s)/\\*.*?\\*/|//[^\\n]*|\\w+\\(\\)\\s*\\{\\s*\\}", ""));
        while (c.find()) {
            Matcher f = R_FIELD.matcher(c.group(2));
            while (f.find()) {
                String v = f.group(2);
                out.put(c.group(1) + "." + f.group(1),
                        v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v) & 0xffffffffL);
            }
        }
        return out;
    }

    static boolean isJar(String en) {
        // Only a top-level classes.jar and jars anywhere under libs/ are expanded.
        return en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"));
    }

    static String manifestPackage(String xml) {
        // The first package="..." in the text is taken; a manifest without one stops the build.
        Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        if (!m.find()) throw new IllegalStateException("no package attribute in manifest");
        return m.group(1);
    }

    static List<String> readList(String file) throws IOException {
        List<String> out = new ArrayList<>();
        Path f = Paths.get(file);
        // A missing list file yields no AARs. Entries are split on the platform path separator and
        // trimmed, and blanks such as a trailing newline are skipped.
        if (!Files.exists(f)) return out;
        for (String s : Files.readString(f).split(Pattern.quote(File.pathSeparator))) {
            if (!s.isBlank()) out.add(s.trim());
        }
        return out;
    }

    /** Expands a (nested) jar stream; skips manifests and signatures. */
    static void expandJar(InputStream in, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(in));
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String en = e.getName();
            // Only the manifest and signature files are skipped; other META-INF entries are kept,
            // and a later jar's file with the same path replaces an earlier one.
            if (e.isDirectory() || en.equals("META-INF/MANIFEST.MF")
                    || en.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path t = dest.resolve(en).normalize();
            // An entry whose normalized path leaves dest, such as "../x", stops the build.
            if (!t.startsWith(dest)) throw new IOException("bad entry " + en);
            write(t, zin.readAllBytes());
        }
    }

    /**
     * The whitespace and "name=" are kept: <id name="x"/> becomes <item type="id" name="x"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=)");
    /**
     * type and name are accepted in either order, self-closing or with a plain-text body. Items
     * with nested tags don't match and are kept.
     */
    static final Pattern ITEM = Pattern.compile(
            "<item\\s+(?:type=\"([a-z]+)\"\\s+name=\"([^\"]+)\"|name=\"([^\"]+)\"\\s+type=\"([a-z]+)\")[^>]*?(?:/>|>[^<]*</item>)");

    /** Writes one res/ file; values XML is adapted to aapt 1. */
    static void writeRes(Path t, byte[] data, Set<String> higherPriorityFiles) throws IOException {
        Path dir = t.getParent();
        // Only .xml files in values* dirs are rewritten; every other file is copied byte for byte.
        if (dir.getFileName().toString().startsWith("values") && t.toString().endsWith(".xml")) {
            String xml = new String(data, StandardCharsets.UTF_8);
            // aapt2 shorthand <id name="x"/> is unknown to aapt 1 ("Found tag id where item is expected").
            xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\"$1");
            // A library value alias for a file resource the app (or a higher-priority lib) already provides,
            // e.g. react-native-splash-screen's <item type="layout" name="launch_screen">@layout/launch_screen</item>:
            // the Gradle merger lets the app file win; aapt 1 reports "already defined", so drop the alias.
            Matcher m = ITEM.matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String type = m.group(1) != null ? m.group(1) : m.group(4);
                String name = m.group(2) != null ? m.group(2) : m.group(3);
                // Same "type/name" keys as collectFileResources records.
                boolean drop = higherPriorityFiles.contains(type + "/" + name);
                // quoteReplacement keeps any '$' or '\' in the matched text literal.
                m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
            }
            m.appendTail(sb);
            data = sb.toString().getBytes(StandardCharsets.UTF_8);
        }
        write(t, data);
    }

    static void copyRes(Path src, Path dst, Set<String> higherPriorityFiles) throws IOException {
        try (var s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (Files.isRegularFile(f)) {
                    writeRes(dst.resolve(src.relativize(f).toString()), Files.readAllBytes(f), higherPriorityFiles);
                }
            }
        }
    }

    static void copyTree(Path src, Path dst, boolean overwrite) throws IOException {
        try (var s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                Path t = dst.resolve(src.relativize(f).toString());
                // With overwrite false, an existing target is left unchanged.
                if (Files.isRegularFile(f) && (overwrite || !Files.exists(t))) write(t, Files.readAllBytes(f));
            }
        }
    }

    /** Records type/name for every file-based resource (res/layout-v21/foo.xml -> layout/foo). */
    static void collectFileResources(Path res, Set<String> out) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (var dirs = Files.list(res)) {
            for (Path d : (Iterable<Path>) dirs::iterator) {
                // The qualifier and extension are dropped: layout-v21/foo.xml gives layout/foo,
                // and drawable/bg.9.png gives drawable/bg.
                String type = d.getFileName().toString().split("-")[0];
                // values dirs hold value resources, not file resources.
                if (type.equals("values") || !Files.isDirectory(d)) continue;
                try (var files = Files.list(d)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        out.add(type + "/" + f.getFileName().toString().split("\\.")[0]);
                    }
                }
            }
        }
    }

    static void write(Path t, byte[] data) throws IOException {
        Files.createDirectories(t.getParent());
        Files.write(t, data);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order puts children before their directory, so each directory is empty when
            // its turn comes.
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
