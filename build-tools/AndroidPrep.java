// Build step run by exec-maven-plugin in generate-sources (java build-tools/AndroidPrep.java key=value ...).
// 1. Unpacks the AARs' classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes).
// 2. Copies the AAR res and the app res, rewritten for aapt v1 with the API 29 framework (log: target/aar-res-changes.txt).
// 3. Merges the library manifests into target/merged-manifest/AndroidManifest.xml.
// 4. Runs aapt once: R.java (app + library packages whose R the code reads) and target/resources.apk.
// 5. Always: mirrors src/main/java minus build-tools/excluded-sources.txt into target/filtered-src.
// Steps 1-4 are skipped when their inputs are unchanged (hash in target/android-prep.hash).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Prepares Android libraries and resources so that a plain Java build can compile against them and
 * package them with aapt v1. main first mirrors the kept sources, which also collects their X.R
 * references. It then hashes the options, each AAR's size and mtime, and the app inputs, and
 * compares the result with the stored hash to decide whether the rest must run. A full run goes
 * through prepare, which unpacks the AARs in parallel, copies and rewrites every res tree and
 * merges the manifests, and then through runAapt, which reads the package lists that prepare wrote
 * to target. The static fields hold shared state: opt holds the key=value options, framework must
 * be loaded before any rewrite, and parallel workers fill changes and macros.
 */
public class AndroidPrep {
    /**
     * These namespace URIs drive the DOM lookups; FRAMEWORK is the framework APK that aapt both
     * dumps for its resource names and includes with -I.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android", TOOLS = "http://schemas.android.com/tools",
            AAPT = "http://schemas.android.com/aapt", XMLNS = "http://www.w3.org/2000/xmlns/",
            FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Sorted, so its toString, which inputsHash digests, does not depend on the order of the
     * arguments.
     */
    static final Map<String, String> opt = new TreeMap<>();
    static Path target;
    /**
     * Synchronized because rewriteRes runs on a parallel stream; each entry starts with a kind and
     * a ':', and prepare counts entries by that kind for its summary.
     */
    static final List<String> changes = Collections.synchronizedList(new ArrayList<>());
    /**
     * Maps a macro name to its value text; collectMacros fills it for all res dirs before the
     * parallel rewrite reads it, and a later dir's definition of the same name replaces an earlier
     * one.
     */
    static final Map<String, String> macros = new ConcurrentHashMap<>();
    /**
     * Set only by loadFramework and null until then, so no rewrite method may run before it.
     */
    static Set<String> framework; // public framework resources of API 29, as "type/name"

    /**
     * name is unique among the AARs and names the AAR's folder under target/aar-res; test marks
     * AARs that appear only on the test classpath.
     */
    record Aar(Path file, String name, boolean test) {}
    /**
     * pkg is the manifest's package attribute (null when there is no manifest), res is the
     * unpacked res folder or null when the AAR has none, rPackages holds the R packages its
     * bytecode reads, and files holds the unpacked class paths relative to target.
     */
    record Lib(String pkg, Document manifest, Path res, Set<String> rPackages, List<String> files, boolean test) {}

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='; an argument
        // without '=' makes substring throw.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        target = Path.of(opt.get("target"));
        long t0 = System.currentTimeMillis();
        Set<String> refs = new TreeSet<>();
        // Runs before the hash check on every call, because the hash does not cover the source
        // mirror and the R references found here feed into it.
        String sync = syncSources(refs);
        List<Aar> aars = aars();
        // This set is built from the package lists of the last run, so it equals the one that run
        // stored when nothing has changed since.
        String hash = inputsHash(aars, usedRPackages(refs));
        Path hashFile = target.resolve("android-prep.hash");
        // Up to date also requires every output on disk, so deleting resources.apk or an unpacked
        // class forces a rebuild even when the hash matches.
        if (Files.exists(hashFile) && Files.readString(hashFile).equals(hash) && outputsPresent()) {
            System.out.println("AndroidPrep: up to date; " + sync);
            return;
        }
        // Deleted before the work starts, so a run that fails midway leaves no hash and the next
        // run redoes everything.
        Files.deleteIfExists(hashFile);
        List<Path> resDirs = prepare(aars);
        // Recomputed because prepare has just rewritten aar-packages.txt and aar-r-packages.txt,
        // which this set is built from.
        Set<String> used = usedRPackages(refs);
        runAapt(used, resDirs);
        Files.writeString(hashFile, inputsHash(aars, used));
        System.out.printf("AndroidPrep: done in %d ms; %s%n", System.currentTimeMillis() - t0, sync);
    }

    // ---------------------------------------------------------------- inputs

    static List<Aar> aars() throws IOException {
        List<Path> main = classpath("aars.txt"), test = classpath("test-aars.txt");
        List<Aar> out = new ArrayList<>();
        Set<String> names = new HashSet<>();
        // Main AARs are named first, so their folder names get no suffix; an AAR listed in both
        // files is treated as a main one and unpacked only once.
        for (Path p : main) out.add(new Aar(p, uniqueName(p, names), false));
        for (Path p : test) if (!main.contains(p)) out.add(new Aar(p, uniqueName(p, names), true));
        return out;
    }

    static String uniqueName(Path p, Set<String> names) {
        // Strips ".aar" and then appends -2, -3 and so on until the name is free: two files both
        // called core.aar become core and core-2.
        String n = p.getFileName().toString().replaceAll("\\.aar$", ""), u = n;
        for (int i = 2; !names.add(u); i++) u = n + "-" + i;
        return u;
    }

    /** The library packages (of AARs) whose R the kept app sources name (e.g. androidx.media.R), beyond those the AARs read. */
    static Set<String> usedRPackages(Set<String> refs) throws IOException {
        Path f = target.resolve("aar-packages.txt");
        Set<String> s = new TreeSet<>(refs);
        // Without aar-packages.txt, as before any prepare has run, the intersection is empty, so
        // source references count only once the library packages are listed.
        s.retainAll(Files.exists(f) ? new HashSet<>(Files.readAllLines(f)) : Set.of());
        Path fromBytecode = target.resolve("aar-r-packages.txt");
        // Packages already found in AAR bytecode are removed because runAapt adds them from that
        // file anyway; a source naming androidx.media.R is kept here only if androidx.media is an
        // AAR package that no AAR class reads.
        if (Files.exists(fromBytecode)) Files.readAllLines(fromBytecode).forEach(s::remove);
        return s;
    }

    static List<Path> classpath(String file) throws IOException {
        Path f = target.resolve(file);
        if (!Files.exists(f)) return List.of();
        // The file holds one line of paths joined by the platform path separator; a missing file
        // means no AARs of that kind, and blank segments are dropped.
        return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).map(Path::of).collect(Collectors.toList());
    }

    static String inputsHash(List<Aar> aars, Set<String> srcRefs) throws Exception {
        // AARs are identified by path, size and mtime rather than by content, tool and manifest by
        // their full text, and res and assets by each file's relative path, size and mtime in
        // sorted order, so the walk order cannot change the digest. The options tool, manifest,
        // res and assets must be given, since Path.of rejects null.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // A newline follows every value so that neighbouring values cannot run together into the
        // same bytes.
        Consumer u = s -> md.update((s + "\n").getBytes(StandardCharsets.UTF_8));
        Map<String, String> o = new TreeMap<>(opt);
        o.remove("excluded"); o.remove("src"); // their effect on aapt is srcRefs
        u.accept(o.toString());
        u.accept(srcRefs.toString());
        for (Aar a : aars) u.accept(a + " " + Files.size(a.file()) + " " + Files.getLastModifiedTime(a.file()));
        for (String f : new String[] {"tool", "manifest"}) {
            Path p = Path.of(opt.get(f));
            // A missing file hashes as "-", so a file that appears or vanishes changes the hash.
            u.accept(Files.exists(p) ? Files.readString(p) : "-");
        }
        for (String d : new String[] {"res", "assets"}) {
            Path root = Path.of(opt.get(d));
            if (Files.isDirectory(root)) try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    u.accept(root.relativize(p) + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis());
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    interface Consumer { void accept(String s); }

    static boolean outputsPresent() throws IOException {
        Path list = target.resolve("aar-files.txt");
        // Checks the files a skipped run relies on: the resource APK, the app's R.java under
        // generated-sources/r, and below each file listed in aar-files.txt.
        if (!Files.exists(target.resolve("resources.apk")) || !Files.exists(list)
                || !Files.exists(target.resolve("generated-sources/r").resolve(opt.get("package").replace('.', '/')).resolve("R.java"))) return false;
        for (String l : Files.readAllLines(list)) if (!Files.exists(target.resolve(l))) return false;
        return true;
    }

    // ---------------------------------------------------------------- filtered sources

    /** Mirrors src minus the excluded files into target/filtered-src; collects the X of X.R that kept sources name. */
    static String syncSources(Set<String> rRefs) throws IOException {
        Path src = Path.of(opt.get("src")), dst = target.resolve("filtered-src");
        Set<String> excluded = new HashSet<>();
        Path exFile = Path.of(opt.get("excluded"));
        // Blank lines and lines starting with # are ignored; every other line is a path relative
        // to src, written with '/'.
        if (Files.exists(exFile)) for (String l : Files.readAllLines(exFile)) {
            l = l.strip();
            if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l);
        }
        Map<String, Path> want = new TreeMap<>();
        Set<String> seenExcluded = new HashSet<>();
        if (Files.isDirectory(src)) try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                // An entry matches a file exactly or, when it ends in '/', as a directory prefix,
                // so "ui/legacy/" excludes everything below ui/legacy. The matching entry is
                // recorded so that unused entries can be warned about.
                String hit = excluded.contains(rel) ? rel : excluded.stream().filter(e -> e.endsWith("/") && rel.startsWith(e)).findFirst().orElse(null);
                if (hit != null) seenExcluded.add(hit); else want.put(rel, p);
            }
        }
        int copied = 0, removed = 0;
        Files.createDirectories(dst);
        try (Stream<Path> s = Files.walk(dst)) {
            // Reverse order visits a directory's contents before the directory itself, so a folder
            // this loop empties is removed in the same pass; dst itself is kept.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                String rel = dst.relativize(p).toString().replace(File.separatorChar, '/');
                if (Files.isRegularFile(p) && !want.containsKey(rel)) { Files.delete(p); removed++; }
                else if (Files.isDirectory(p) && !p.equals(dst)) try (Stream<Path> c = Files.list(p)) { if (c.findAny().isEmpty()) Files.delete(p); }
            }
        }
        // Matches a lowercase dotted package followed by .R as a whole word: "import
        // com.example.app.R;" gives com.example.app and "androidx.media.R.string.x" gives
        // androidx.media. A one-segment name such as foo.R needs a second segment and is not
        // matched.
        Pattern rRef = Pattern.compile("\\b([a-z][a-z0-9_]*(?:\\.[a-z][a-z0-9_]*)+)\\.R\\b");
        for (Map.Entry<String, Path> e : want.entrySet()) {
            Path from = e.getValue(), to = dst.resolve(e.getKey());
            // A file is copied when it is missing or differs in size or mtime; the copy carries
            // the source's mtime, so an unchanged file matches on the next run.
            if (!Files.exists(to) || Files.size(to) != Files.size(from)
                    || Files.getLastModifiedTime(to).toMillis() != Files.getLastModifiedTime(from).toMillis()) { // the copy keeps mtime to the microsecond only
                Files.createDirectories(to.getParent());
                Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
            if (e.getKey().endsWith(".java") || e.getKey().endsWith(".kt")) {
                // ISO-8859-1 maps every byte to a char, so files in any encoding read without
                // error and ASCII package names still match; every kept source is scanned, whether
                // copied or not.
                Matcher m = rRef.matcher(Files.readString(from, StandardCharsets.ISO_8859_1));
                while (m.find()) rRefs.add(m.group(1));
            }
        }
        // An added, changed or removed source may leave outdated class files, so the app's classes
        // are wiped to force a full recompile.
        if (copied + removed > 0) removeAppClasses();
        List<String> stale = excluded.stream().filter(x -> !seenExcluded.contains(x)).sorted().collect(Collectors.toList());
        if (!stale.isEmpty()) System.out.println("AndroidPrep: WARNING: excluded-sources.txt names no file: " + stale);
        return String.format("filtered-src: %d files (%d excluded), %d copied, %d removed", want.size(), seenExcluded.size(), copied, removed);
    }

    /** After the source set changed, compiled app classes may be stale: delete all class files not unpacked from AARs. */
    static void removeAppClasses() throws IOException {
        Path classes = target.resolve("classes"), list = target.resolve("aar-files.txt");
        // Only target/classes is cleaned; files listed in aar-files.txt are matched by their
        // target-resolved paths and kept.
        if (!Files.isDirectory(classes)) return;
        Set<Path> keep = new HashSet<>();
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) keep.add(target.resolve(l));
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path p : s.filter(p -> p.toString().endsWith(".class") && !keep.contains(p)).collect(Collectors.toList())) Files.delete(p);
        }
    }

    // ---------------------------------------------------------------- AARs, res, manifest

    static List<Path> prepare(List<Aar> aars) throws Exception {
        // The previous run's outputs are cleared first, including every file it unpacked, so
        // classes from an AAR no longer on the classpath do not linger.
        for (String d : new String[] {"aar-res", "app-res", "generated-sources/r", "merged-manifest"}) deleteTree(target.resolve(d));
        Path list = target.resolve("aar-files.txt");
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) Files.deleteIfExists(target.resolve(l));
        // Loaded before the rewrite, since rewriteRes and rewriteValues look up the framework set.
        loadFramework();
        // unpack wraps failures in RuntimeException because a stream lambda cannot throw checked
        // exceptions; the first failure ends the run.
        List<Lib> libs = aars.parallelStream().map(AndroidPrep::unpack).collect(Collectors.toList());
        // This list is read by outputsPresent, removeAppClasses and the next prepare.
        Files.write(list, libs.stream().flatMap(l -> l.files().stream()).collect(Collectors.toList()));
        // Test AARs count here too; null packages from AARs without a manifest are dropped and
        // duplicates collapse.
        Files.write(target.resolve("aar-packages.txt"), libs.stream().map(Lib::pkg).filter(Objects::nonNull).sorted().distinct().collect(Collectors.toList()));

        Path appRes = target.resolve("app-res"), res = Path.of(opt.get("res"));
        Files.createDirectories(appRes);
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = res.relativize(p);
                String dir = rel.getName(0).toString();
                // navigation folders are renamed to xml with the same qualifiers, so
                // navigation-v21/main.xml is copied to xml-v21/main.xml.
                if (dir.startsWith("navigation")) rel = Path.of("xml" + dir.substring("navigation".length())).resolve(rel.subpath(1, rel.getNameCount()));
                Files.createDirectories(appRes.resolve(rel).getParent());
                Files.copy(p, appRes.resolve(rel), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(appRes);
        // The app's dir goes first, then each main library with res; res from test AARs never
        // reaches aapt.
        for (Lib l : libs) if (l.res() != null && !l.test()) resDirs.add(l.res());
        // Macros are gathered from every dir sequentially before any rewrite, because a file in
        // one dir may use a macro defined in another.
        for (Path d : resDirs) collectMacros(d);
        resDirs.parallelStream().forEach(d -> { try { rewriteRes(d); } catch (Exception e) { throw new RuntimeException(d + ": " + e, e); } });
        // Counts changes by kind, taken as the text before the first ':', so "@id:
        // app-res/layout/a.xml x3" counts under "@id". The log is sorted because the parallel
        // rewrites add entries in varying order.
        Map<String, Long> counts = changes.stream().map(c -> c.substring(0, c.indexOf(':'))).collect(Collectors.groupingBy(c -> c, TreeMap::new, Collectors.counting()));
        List<String> log = new ArrayList<>(changes);
        Collections.sort(log);
        log.add(0, "summary: " + counts);
        Files.write(target.resolve("aar-res-changes.txt"), log);
        System.out.println("AndroidPrep: " + libs.size() + " AARs; res rewrites " + counts);

        // Only main libraries contribute manifest entries and R packages.
        mergeManifest(libs.stream().filter(l -> !l.test()).collect(Collectors.toList()));
        Set<String> rPkgs = new TreeSet<>();
        for (Lib l : libs) if (!l.test()) rPkgs.addAll(l.rPackages());
        // usedRPackages and runAapt read this file.
        Files.write(target.resolve("aar-r-packages.txt"), rPkgs);
        return resDirs;
    }

    static Lib unpack(Aar aar) {
        try (ZipFile z = new ZipFile(aar.file().toFile())) {
            // Classes of test-only AARs go to test-classes; every jar entry except directories and
            // the jar manifest is written, and a later jar overwrites a file of the same name.
            Path out = target.resolve(aar.test() ? "test-classes" : "classes"), res = target.resolve("aar-res").resolve(aar.name());
            Set<String> rPkgs = new TreeSet<>();
            List<String> files = new ArrayList<>();
            Document manifest = null;
            boolean hasRes = false;
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                            byte[] b = in.readAllBytes();
                            // Each class is scanned for R references before it is written.
                            if (c.getName().endsWith(".class")) rPackages(b, rPkgs);
                            Path f = out.resolve(c.getName());
                            Files.createDirectories(f.getParent());
                            Files.write(f, b);
                            // Stored relative to target, because outputsPresent and
                            // removeAppClasses resolve these paths against target.
                            files.add(target.relativize(f).toString());
                        }
                    }
                } else if (n.startsWith("res/")) {
                    // The res/ prefix is dropped, so res/values/values.xml lands at
                    // aar-res/<name>/values/values.xml.
                    Path f = res.resolve(n.substring(4));
                    Files.createDirectories(f.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
                    hasRes = true;
                } else if (n.equals("AndroidManifest.xml")) {
                    try (InputStream in = z.getInputStream(e)) { manifest = parse(in); }
                }
            }
            // getAttribute yields "" rather than null when the manifest has no package attribute.
            String pkg = manifest == null ? null : manifest.getDocumentElement().getAttribute("package");
            return new Lib(pkg, manifest, hasRes ? res : null, rPkgs, files, aar.test());
        } catch (Exception ex) {
            throw new RuntimeException(aar.file() + ": " + ex, ex);
        }
    }

    /** Packages X whose X.R$type the class file's constant pool names. */
    static void rPackages(byte[] b, Set<String> out) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        // Skips the 4-byte magic and the two 2-byte version fields that open every class file.
        in.skipBytes(8);
        int n = in.readUnsignedShort();
        // Constant pool indices run from 1 to count-1; only the pool is read and the rest of the
        // class is ignored.
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1 -> {
                    String s = in.readUTF();
                    // A Utf8 entry holds either an internal name such as androidx/core/R$id or a
                    // descriptor such as Landroidx/core/R$id;, so the L...; wrapper is stripped
                    // first.
                    if (s.startsWith("L") && s.endsWith(";")) s = s.substring(1, s.length() - 1);
                    int r = s.lastIndexOf("/R$");
                    // R$ must sit in the last path segment, and only word chars, '/' and '$' may
                    // appear, so method descriptors with parentheses are skipped;
                    // androidx/core/R$id gives androidx.core.
                    if (r > 0 && s.indexOf('/', r + 1) < 0 && s.matches("[\\w/$]+")) out.add(s.substring(0, r).replace('/', '.'));
                }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> in.skipBytes(4);
                // Long and double entries take two pool slots, so the index advances one extra
                // step.
                case 5, 6 -> { in.skipBytes(8); i++; }
                case 7, 8, 16, 19, 20 -> in.skipBytes(2);
                case 15 -> in.skipBytes(3);
                // An unknown tag would misalign every later read, so the class is rejected.
                default -> throw new IOException("bad constant pool tag " + tag);
            }
        }
    }

    static void loadFramework() throws Exception {
        // stderr is merged into stdout, which is read to its end before waitFor so that aapt never
        // blocks on a full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> s = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) s.add(m.group(1)); }
        }
        // A non-zero exit or an empty set stops the run rather than letting every framework
        // attribute look unknown.
        if (p.waitFor() != 0 || s.isEmpty()) throw new IOException("aapt dump resources " + FRAMEWORK + " failed");
        framework = s;
    }

    /**
     * A macro body is matched lazily up to the first </macro>, across lines, and stored stripped;
     * macro names may contain dots.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([\\w.]+)\">(.*?)</macro>", Pattern.DOTALL), MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

    static void collectMacros(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Searches only the .xml files sitting directly in a folder whose name starts with
            // values.
            for (Path p : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).strip());
            }
        }
    }

    static String inlineMacros(String s, String where) {
        // Up to ten passes expand macros that refer to other macros, and a reference left after
        // the tenth pass stays in the text. Each reference is logged only in the first pass,
        // quoteReplacement keeps $ and \ in values literal, and an undefined macro stops the run.
        for (int round = 0; round < 10 && s.contains("@macro/"); round++) {
            Matcher m = MACRO_REF.matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                if (v == null) throw new IllegalStateException(where + ": unknown macro " + m.group(1));
                m.appendReplacement(b, Matcher.quoteReplacement(v));
                if (round == 0) changes.add("macro: " + where + " @macro/" + m.group(1));
            }
            m.appendTail(b);
            s = b.toString();
        }
        return s;
    }

    static void rewriteRes(Path dir) throws Exception {
        List<Path> typeDirs;
        try (Stream<Path> s = Files.list(dir)) { typeDirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        String lib = dir.getFileName().toString();
        for (Path td : typeDirs) {
            // Qualifiers come from splitting the folder name on '-': values-night-v31 gives
            // values, night, v31, and because 31 is above 29 the whole folder is deleted and each
            // of its files logged.
            String[] q = td.getFileName().toString().split("-");
            List<Path> files;
            try (Stream<Path> s = Files.list(td)) { files = s.sorted().collect(Collectors.toList()); }
            if (Arrays.stream(q).anyMatch(x -> x.matches("v\\d+") && Integer.parseInt(x.substring(1)) > 29)) {
                for (Path f : files) changes.add("dropped-v30+: " + lib + "/" + td.getFileName() + "/" + f.getFileName());
                deleteTree(td);
                continue;
            }
            for (Path f : files) {
                // Only XML is rewritten; images and other files are left as they are.
                if (!f.toString().endsWith(".xml")) continue;
                String where = lib + "/" + td.getFileName() + "/" + f.getFileName();
                String s = Files.readString(f), o = s;
                // Every XML file gets its macros inlined and its @navigation references pointed at
                // the renamed xml type.
                s = inlineMacros(s, where).replace("@navigation/", "@xml/");
                if (q[0].equals("values")) s = rewriteValues(s, where);
                else {
                    s = dropUnknownAndroidAttrs(s, where);
                    // With limit -1 trailing empty parts are kept, so the piece count minus one is
                    // the number of matches; each ="@id/ then becomes ="@+id/ so the id is
                    // declared where it is used.
                    int n = s.split("=\"@id/", -1).length - 1;
                    if (n > 0) { s = s.replace("=\"@id/", "=\"@+id/"); changes.add("@id: " + where + " x" + n); }
                    if (s.contains(AAPT)) s = extractAaptAttrs(s, f, q, where);
                }
                // Unchanged files are not rewritten, so their mtime stays as it was.
                if (!s.equals(o)) Files.writeString(f, s);
            }
        }
    }

    /**
     * The match includes the leading whitespace, so removing an attribute leaves no double space;
     * only double-quoted values are matched.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\sandroid:(\\w+)=\"[^\"]*\"");

    static String dropUnknownAndroidAttrs(String s, String where) {
        Matcher m = ANDROID_ATTR.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            // An attribute is kept when the framework declares attr/<name>; any other android:
            // attribute is removed and logged.
            boolean known = framework.contains("attr/" + m.group(1));
            if (!known) changes.add("unknown-framework-attr: " + where + " android:" + m.group(1));
            m.appendReplacement(b, known ? Matcher.quoteReplacement(m.group()) : "");
        }
        return m.appendTail(b).toString();
    }

    static final Pattern FW_REF = Pattern.compile("^[@?]\\*?android:(?:(\\w+)/)?([\\w.]+)$");

    static boolean knownFrameworkRef(String v) {
        Matcher m = FW_REF.matcher(v.strip());
        // A value that is not a framework reference counts as known, so only references to
        // framework resources missing from the set are rejected; ?android:colorAccent is looked up
        // as attr/colorAccent.
        if (!m.matches()) return true;
        return framework.contains((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
    }

    static String rewriteValues(String s, String where) throws Exception {
        // Text without any of these markers is returned untouched, which skips a DOM round trip
        // that would reformat it.
        if (!s.contains("<macro") && !s.contains("<id ") && !s.contains("%</dimen>") && !s.contains("<declare-styleable")
                && !s.contains("name=\"android:")) return s;
        Document d = parse(new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)));
        Element root = d.getDocumentElement();
        // children returns a snapshot, so removing or replacing the visited element does not
        // disturb the loop.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            // Macro definitions are removed because rewriteRes has already inlined their uses.
            if (tag.equals("macro")) { root.removeChild(e); changes.add("macro-removed: " + where + " " + e.getAttribute("name")); }
            else if (tag.equals("id")) { replaceWithItem(e, "id", null); changes.add("id: " + where + " " + e.getAttribute("name")); }
            else if (tag.equals("dimen") && e.getTextContent().strip().endsWith("%")) {
                replaceWithItem(e, "dimen", "fraction"); changes.add("fraction-dimen: " + where + " " + e.getAttribute("name"));
            } else if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                // The first declaration of an attr name wins and later ones are removed.
                for (Element a : children(e)) {
                    String n = a.getAttribute("name");
                    if (!seen.add(n)) { e.removeChild(a); changes.add("duplicate-styleable-attr: " + where + " " + e.getAttribute("name") + "." + n); continue; }
                    if (!n.startsWith("android:")) continue;
                    // An android: attr the framework lacks becomes a local attr android_<name>,
                    // and gets a broad format when it has none so that it still declares an attr.
                    if (!framework.contains("attr/" + n.substring(8))) {
                        a.setAttribute("name", "android_" + n.substring(8));
                        if (!a.hasAttribute("format")) a.setAttribute("format", "reference|string|integer|boolean|color|float|dimension|fraction");
                        changes.add("local-attr: " + where + " " + e.getAttribute("name") + "." + n + " -> android_" + n.substring(8));
                    } else if (a.hasAttribute("format") || a.hasChildNodes()) {
                        a.removeAttribute("format");
                        while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                        changes.add("redeclared-framework-attr: " + where + " " + e.getAttribute("name") + "." + n);
                    }
                }
            } else if (tag.equals("style")) {
                for (Element it : children(e)) {
                    String n = it.getAttribute("name");
                    // A style item is dropped when it sets an android: attr the framework lacks,
                    // or when its value is a framework reference missing from the set.
                    if ((n.startsWith("android:") && !framework.contains("attr/" + n.substring(8))) || !knownFrameworkRef(it.getTextContent())) {
                        e.removeChild(it);
                        changes.add("style-item-dropped: " + where + " " + e.getAttribute("name") + " " + n);
                    }
                }
            }
        }
        return serialize(d);
    }

    static void replaceWithItem(Element e, String type, String format) {
        // Moves every child node, normally the value text, into the new item that replaces e:
        // <dimen name="w">50%</dimen> becomes <item type="dimen" name="w"
        // format="fraction">50%</item>.
        Element it = e.getOwnerDocument().createElement("item");
        it.setAttribute("type", type);
        it.setAttribute("name", e.getAttribute("name"));
        if (format != null) it.setAttribute("format", format);
        while (e.getFirstChild() != null) it.appendChild(e.getFirstChild());
        e.getParentNode().replaceChild(it, e);
    }

    /** Moves each inline {@code <aapt:attr name="x">child</aapt:attr>} into its own resource file, referenced by attribute x. */
    static String extractAaptAttrs(String s, Path file, String[] q, String where) throws Exception {
        Document d = parse(new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)));
        NodeList nl = d.getElementsByTagNameNS(AAPT, "attr");
        List<Element> attrs = new ArrayList<>();
        for (int i = 0; i < nl.getLength(); i++) attrs.add((Element) nl.item(i));
        // The NodeList comes in document order, so reversing it extracts nested aapt:attr elements
        // before the one that encloses them, and each outer copy already holds references instead
        // of inline content.
        Collections.reverse(attrs); // innermost first
        // qual is the folder's qualifier part, so drawable-night-v24 gives night-v24.
        String base = file.getFileName().toString().replaceAll("\\.xml$", ""), qual = q.length > 1 ? String.join("-", Arrays.asList(q).subList(1, q.length)) : "";
        Element root = d.getDocumentElement();
        int n = 0;
        for (Element at : attrs) {
            String name = at.getAttribute("name");
            // The first element child becomes the resource body; an aapt:attr with no element
            // child throws here.
            Element child = children(at).get(0);
            String tag = child.getLocalName(), lower = name.toLowerCase(Locale.ROOT);
            // The type is chosen from the child tag: animator tags give animator, tags ending in
            // Interpolator give interpolator, gradient and selectors whose attribute name contains
            // color or tint give color, and the rest give drawable.
            String type = Set.of("objectAnimator", "animator", "set", "propertyValuesHolder").contains(tag) ? "animator"
                    : tag.endsWith("Interpolator") ? "interpolator"
                    : tag.equals("gradient") || (tag.equals("selector") && (lower.contains("color") || lower.contains("tint"))) ? "color" : "drawable";
            // The name is the file name plus a counter: the first resource pulled from
            // drawable-night-v24/ic_foo.xml is ic_foo__0, written to a sibling type folder such as
            // drawable-night-v24/ic_foo__0.xml.
            String resName = base + "__" + n++;
            Document nd = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().newDocument();
            Element nr = (Element) nd.importNode(child, true);
            nd.appendChild(nr);
            NamedNodeMap ra = root.getAttributes();
            // The source root's namespace declarations, except the aapt one, are copied so that
            // prefixes such as android: still resolve in the new file.
            for (int i = 0; i < ra.getLength(); i++) {
                Attr a = (Attr) ra.item(i);
                if (XMLNS.equals(a.getNamespaceURI()) && !AAPT.equals(a.getValue())) nr.setAttributeNS(XMLNS, a.getName(), a.getValue());
            }
            Path out = file.getParent().getParent().resolve(type + (qual.isEmpty() ? "" : "-" + qual)).resolve(resName + ".xml");
            Files.createDirectories(out.getParent());
            Files.writeString(out, serialize(nd));
            Element parent = (Element) at.getParentNode();
            String prefix = name.contains(":") ? name.substring(0, name.indexOf(':')) : null;
            // The attribute keeps its prefixed name and takes the namespace its prefix has at the
            // aapt:attr element; an unprefixed name gets no namespace.
            parent.setAttributeNS(prefix == null ? null : at.lookupNamespaceURI(prefix), name, "@" + type + "/" + resName);
            parent.removeChild(at);
            changes.add("aapt-attr: " + where + " " + name + " -> @" + type + "/" + resName);
        }
        return serialize(d);
    }

    static void mergeManifest(List<Lib> libs) throws Exception {
        Document d = parse(new FileInputStream(opt.get("manifest")));
        Element root = d.getDocumentElement();
        String pkg = root.getAttribute("package");
        // The package option fills in the package when the app manifest has none.
        if (pkg.isEmpty()) root.setAttribute("package", pkg = opt.get("package"));
        Element app = children(root).stream().filter(e -> e.getTagName().equals("application")).findFirst().orElse(null);
        // An application element is created when missing, so library components have somewhere to
        // go.
        if (app == null) root.appendChild(app = d.createElement("application"));
        // uses-sdk is built from the minSdk and targetSdk options and placed first, but only when
        // the manifest has none.
        if (children(root).stream().noneMatch(e -> e.getTagName().equals("uses-sdk"))) {
            Element sdk = d.createElement("uses-sdk");
            sdk.setAttributeNS(ANDROID, "android:minSdkVersion", opt.get("minSdk"));
            sdk.setAttributeNS(ANDROID, "android:targetSdkVersion", opt.get("targetSdk"));
            root.insertBefore(sdk, root.getFirstChild());
        }
        Map<String, Element> have = new HashMap<>();
        // Keys are the tag plus android:name, such as "uses-permission
        // android.permission.INTERNET"; children of the root and of application share this one
        // map.
        for (Element e : children(root)) have.put(e.getTagName() + " " + e.getAttributeNS(ANDROID, "name"), e);
        for (Element e : children(app)) have.put(e.getTagName() + " " + e.getAttributeNS(ANDROID, "name"), e);
        for (Lib lib : libs) {
            if (lib.manifest() == null) continue;
            Element lr = lib.manifest().getDocumentElement();
            // Only uses-permission, permission and application elements of a library are merged;
            // other top-level tags are skipped.
            for (Element e : children(lr)) {
                String tag = e.getTagName();
                // Permissions are compared with ${applicationId} replaced, so a library's
                // ${applicationId}.X matches the app's own <pkg>.X; new ones go just before
                // application.
                if ((tag.equals("uses-permission") || tag.equals("permission")) && !have.containsKey(tag + " " + e.getAttributeNS(ANDROID, "name").replace("${applicationId}", pkg))) {
                    Element c = importClean(d, e);
                    root.insertBefore(c, app);
                    have.put(tag + " " + c.getAttributeNS(ANDROID, "name").replace("${applicationId}", pkg), c);
                } else if (tag.equals("application")) {
                    NamedNodeMap at = e.getAttributes();
                    for (int i = 0; i < at.getLength(); i++) {
                        Attr a = (Attr) at.item(i);
                        // A library's android: attributes on application are copied only where the
                        // app has none, so the app wins, and after it the earliest library.
                        if (ANDROID.equals(a.getNamespaceURI()) && !app.hasAttributeNS(ANDROID, a.getLocalName())) app.setAttributeNS(ANDROID, a.getName(), a.getValue());
                    }
                    for (Element comp : children(e)) {
                        String name = comp.getAttributeNS(ANDROID, "name");
                        // A relative name such as .Foo is expanded with the library's package and
                        // written back, so the imported copy carries the full name.
                        if (name.startsWith(".")) comp.setAttributeNS(ANDROID, "android:name", name = lib.pkg() + name);
                        // Components marked tools:node="remove" are not added.
                        if ("remove".equals(comp.getAttributeNS(TOOLS, "node"))) continue;
                        Element old = have.get(comp.getTagName() + " " + name);
                        if (old == null) {
                            Element c = importClean(d, comp);
                            app.appendChild(c);
                            have.put(comp.getTagName() + " " + name, c);
                        } else for (Element md : children(comp)) { // e.g. the startup provider's meta-data from several libraries
                            String mn = md.getAttributeNS(ANDROID, "name");
                            if (children(old).stream().noneMatch(x -> x.getTagName().equals(md.getTagName()) && x.getAttributeNS(ANDROID, "name").equals(mn)))
                                old.appendChild(importClean(d, md));
                        }
                    }
                }
            }
        }
        Path out = target.resolve("merged-manifest/AndroidManifest.xml");
        Files.createDirectories(out.getParent());
        // ${applicationId} is replaced throughout the output, including names copied unchanged
        // from libraries.
        Files.writeString(out, serialize(d).replace("${applicationId}", pkg));
    }

    static Element importClean(Document d, Element e) {
        // Deep-copies e into d, then strips every tools-namespace attribute and every xmlns
        // declaration that binds the tools namespace, from the copy and all its descendants.
        Element c = (Element) d.importNode(e, true);
        NodeList all = c.getElementsByTagName("*");
        List<Element> els = new ArrayList<>(List.of(c));
        for (int i = 0; i < all.getLength(); i++) els.add((Element) all.item(i));
        for (Element x : els) {
            NamedNodeMap at = x.getAttributes();
            // Walks backwards because removing an attribute shifts the later indices of the live
            // map.
            for (int i = at.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) at.item(i);
                if (TOOLS.equals(a.getNamespaceURI()) || (XMLNS.equals(a.getNamespaceURI()) && TOOLS.equals(a.getValue()))) x.removeAttributeNode(a);
            }
        }
        return c;
    }

    // ---------------------------------------------------------------- aapt

    static void runAapt(Set<String> srcRefs, List<Path> resDirs) throws Exception {
        Path rDir = target.resolve("generated-sources/r"), apk = target.resolve("resources.apk");
        String pkg = opt.get("package");
        Set<String> extra = new TreeSet<>(Files.readAllLines(target.resolve("aar-r-packages.txt")));
        extra.addAll(srcRefs);
        // Entries of extraRPackages may be separated by ':', ',' or whitespace; the app package is
        // removed next because aapt already writes the app's R.
        for (String p : opt.getOrDefault("extraRPackages", "").split("[:,\\s]+")) if (!p.isBlank()) extra.add(p.strip());
        extra.remove(pkg);
        extra.removeIf(p -> p.equals("android") || p.startsWith("android.")); // the framework's R
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", target.resolve("merged-manifest/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", rDir.toString(), "-F", apk.toString()));
        // One -S per res dir in resDirs order: the app first, then the libraries.
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // aapt writes an R for each extra package, and the list is passed colon-separated.
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        Path assets = Path.of(opt.get("assets"));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Files.createDirectories(rDir);
        // The old APK is removed so a failed aapt run leaves none, and outputsPresent then reports
        // the outputs as missing.
        Files.deleteIfExists(apk);
        // Saved before running, so a failure can be reproduced from aapt-command.txt.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        long t = System.currentTimeMillis();
        // inheritIO sends aapt's output straight into the build log.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "); command in " + target.resolve("aapt-command.txt"));
        // Javadoc blocks are stripped from every generated R.java, the app's and each extra
        // package's.
        Pattern javadoc = Pattern.compile("/\\*\\*.*?\\*/\\s*", Pattern.DOTALL);
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
                Files.writeString(r, javadoc.matcher(Files.readString(r)).replaceAll(""));
        }
        addNavigationAlias(rDir.resolve(pkg.replace('.', '/')).resolve("R.java"));
        System.out.printf("AndroidPrep: aapt %d ms, R for %s + %d library packages%n", System.currentTimeMillis() - t, pkg, extra.size());
    }

    /** aapt v1 has no navigation type: res/navigation became res/xml; R.navigation.x aliases R.xml.x. */
    static void addNavigationAlias(Path rJava) throws IOException {
        Path nav = Path.of(opt.get("res"));
        List<String> names = new ArrayList<>();
        // Names come from every file in res folders whose names start with navigation, with .xml
        // removed; the TreeSet below merges a name found under several qualifiers.
        if (Files.isDirectory(nav)) try (Stream<Path> s = Files.list(nav)) {
            for (Path d : s.filter(p -> p.getFileName().toString().startsWith("navigation")).collect(Collectors.toList()))
                try (Stream<Path> f = Files.list(d)) { f.forEach(p -> names.add(p.getFileName().toString().replaceAll("\\.xml$", ""))); }
        }
        // Nothing is added when there are no navigation files or when aapt wrote no app R.java.
        if (names.isEmpty() || !Files.exists(rJava)) return;
        String r = Files.readString(rJava);
        StringBuilder b = new StringBuilder("    public static final class navigation {\n");
        for (String n : new TreeSet<>(names)) {
            // The lazy [^}]*? keeps the search inside the body of class xml, so R.xml.main's value
            // is reused as R.navigation.main; a name not found there is skipped.
            Matcher m = Pattern.compile("class xml \\{[^}]*?public static final int " + Pattern.quote(n) + "=(0x\\w+);").matcher(r);
            if (m.find()) b.append("        public static final int ").append(n).append('=').append(m.group(1)).append(";\n");
        }
        // The new class goes before the last closing brace, which makes it a nested class of R.
        int end = r.lastIndexOf('}');
        Files.writeString(rJava, r.substring(0, end) + b + "    }\n}\n");
    }

    // ---------------------------------------------------------------- XML and file helpers

    static Document parse(InputStream in) throws Exception {
        // Parsing is namespace-aware, which getElementsByTagNameNS and the namespace checks rely
        // on; the stream is closed on return.
        try (in) { return DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().parse(in); }
    }

    static String serialize(Document d) throws Exception {
        // An identity transform writes the DOM back out as UTF-8 text.
        Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        // Collects only element children, into a new list, so callers can change the tree while
        // they iterate.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element x) out.add(x);
        return out;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Deepest paths come first, so each directory is empty when it is deleted; a missing path
        // is ignored.
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
