// Single-file Java program (run as `java build/AarPrep.java ...`, no compile step, JDK 11+).
// It is the "Android part" of the Maven build:
//   1. unpacks every AAR given in --aars (a path list written by maven-dependency-plugin:build-classpath),
//      extracting classes.jar (and libs/*.jar) into --classes (target/classes);
//   2. copies each AAR's res/ through a sanitizer so that Debian's aapt v1 (Android 10) accepts it;
//   3. runs ONE aapt link over the app res + all AAR res (--auto-add-overlay), producing the packaged
//      resources (--apk) and R.java for the app package and, with --extra-packages, for every AAR package
//      (non-final ids);
//   4. writes com/android/tools/test_config.properties (read by Robolectric) into --test-config-dir.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state lives in static fields shared by the phases of main, so their order matters:
 * readFramework fills fwAttrs and fwPublic before any sanitizing consults them, collectMacros must
 * see every res dir before the first expansion, and compatAttrs only becomes a values directory
 * after every res dir has been sanitized.
 */
public class AarPrep {
  /**
   * Namespace of android: attributes; fixXmlAttrs compares each attribute's namespace with it, and
   * extracted inline files declare it on their new root.
   */
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * Namespace of the aapt:attr elements that fixXmlFile moves into separate files.
   */
  static final String AAPT_NS = "http://schemas.android.com/aapt";

  /**
   * Command-line options: for "--work=/tmp/w" the key is "work" (the text after the first two
   * characters, up to the first '=') and the value is "/tmp/w"; an argument without '=' throws in
   * main.
   */
  static Map<String, String> opt = new HashMap<>();
  static Set<String> fwAttrs = new HashSet<>();            // public android:attr names of framework-res.apk
  /**
   * Holds only names whose spec flags carry the public bit, keyed by type such as attr, style or
   * color; knownAndroidRef and the style parent check look names up here.
   */
  static Map<String, Set<String>> fwPublic = new HashMap<>(); // type -> public names
  static Map<String, String> macros = new LinkedHashMap<>();  // <macro> name -> value (aapt2-only feature)
  static Set<String> compatAttrs = new TreeSet<>();          // android:X styleable attrs unknown to aapt -> local attr android_X
  static int maxSdk;
  /**
   * Counters for the summary line: 0 id tags rewritten, 1 macro expansions, 2 dropped android
   * attributes, items and style parents, 3 skipped -vN directories, 4 extracted inline resources,
   * 5 fraction dimens rewritten.
   */
  static int stats[] = new int[8];
  /**
   * One "package type name" line per library R symbol that has no entry in the merged R.txt;
   * written to missing-R-symbols.txt near the end of main.
   */
  static StringBuilder missingLog = new StringBuilder();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(2, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    Path work = Paths.get(opt.get("work"));
    Path classesOut = Paths.get(opt.get("classes"));
    Path gen = Paths.get(opt.get("gen"));
    Path apk = Paths.get(opt.get("apk"));
    Path manifest = Paths.get(opt.get("manifest")).toAbsolutePath();
    Path appRes = Paths.get(opt.get("res"));
    Path appAssets = Paths.get(opt.getOrDefault("assets", "src/main/assets"));
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    String aapt = opt.getOrDefault("aapt", "aapt");
    // Resource directories with a -vN qualifier above this level are skipped by sanitizeResDir.
    maxSdk = Integer.parseInt(opt.getOrDefault("max-sdk", "29"));

    // Unpacked AARs, sanitized res, inline files and R.java files from earlier runs are removed so
    // nothing stale reaches aapt or javac; the classes directory is only created, so class files
    // already there stay.
    deleteTree(work);
    deleteTree(gen);
    Files.createDirectories(work);
    Files.createDirectories(classesOut);
    // Must come before sanitizing, which drops whatever is missing from the public framework sets;
    // it throws if aapt reports no public attrs.
    readFramework(aapt, framework);

    // 1. unpack AARs in Maven's resolution order (dependents before their dependencies)
    List<Path> aars = new ArrayList<>();
    String list = new String(Files.readAllBytes(Paths.get(opt.get("aars"))), StandardCharsets.UTF_8).trim();
    // Entries not ending in .aar, such as plain jars on the same path list, are ignored.
    for (String s : list.split(File.pathSeparator)) if (s.endsWith(".aar")) aars.add(Paths.get(s));
    // AARs only on the test class path (e.g. androidx.test:monitor brought by Robolectric): classes only
    if (opt.containsKey("test-aars") && Files.exists(Paths.get(opt.get("test-aars")))) {
      Path testClasses = Paths.get(opt.get("test-classes"));
      Files.createDirectories(testClasses);
      String tl = new String(Files.readAllBytes(Paths.get(opt.get("test-aars"))), StandardCharsets.UTF_8).trim();
      for (String s : tl.split(File.pathSeparator)) {
        Path aar = Paths.get(s);
        // An AAR that is also on the main list is skipped here, because its classes go to the main
        // classes directory below.
        if (!s.endsWith(".aar") || aars.contains(aar)) continue;
        Path dir = work.resolve("test-aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        unzip(aar, dir);
        if (Files.exists(dir.resolve("classes.jar"))) unzipClasses(dir.resolve("classes.jar"), testClasses);
        if (Files.isDirectory(dir.resolve("res")) && hasFiles(dir.resolve("res")))
          System.out.println("AarPrep: warning: resources of test-only " + aar.getFileName() + " are not linked");
        System.out.println("AarPrep: test-only AAR " + aar.getFileName() + " -> " + testClasses);
      }
    }
    List<Path> libResDirs = new ArrayList<>();
    List<String> libPackages = new ArrayList<>();
    Map<String, Path> libRTxt = new LinkedHashMap<>();   // package -> the library's own R.txt (names it references)
    List<Path> libAssets = new ArrayList<>();
    // Library manifests declaring this same package are kept out of libPackages, so their R.txt
    // never produces a second R class over the app's.
    String appPackage = manifestPackage(manifest);
    Set<String> usedNames = new HashSet<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // two AARs may share a file name (androidx.core:core and com.google.android.play:core): add the group
      if (!usedNames.add(name)) { name = aar.getParent().getParent().getParent().getFileName() + "-" + name; usedNames.add(name); }
      Path dir = work.resolve("aar").resolve(name);
      unzip(aar, dir);
      Path cj = dir.resolve("classes.jar");
      // Files.write overwrites, so a class present in several jars ends up as the copy from the
      // last one unpacked.
      if (Files.exists(cj)) unzipClasses(cj, classesOut);
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs))
        try (Stream<Path> s = Files.list(libs)) {
          for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzipClasses(j, classesOut);
        }
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      // pkg is null when the AAR has no manifest; a package seen twice keeps the first AAR's
      // R.txt.
      if (pkg != null && !pkg.equals(appPackage) && !libPackages.contains(pkg)) {
        libPackages.add(pkg);
        libRTxt.put(pkg, dir.resolve("R.txt"));
      }
      if (Files.isDirectory(dir.resolve("res"))) libResDirs.add(dir.resolve("res"));
      if (Files.isDirectory(dir.resolve("assets"))) libAssets.add(dir.resolve("assets"));
    }

    // 2. sanitize resources: collect macros first (they may be used across libraries)
    List<Path> allRes = new ArrayList<>();
    if (Files.isDirectory(appRes)) allRes.add(appRes);
    allRes.addAll(libResDirs);
    // Every macro is gathered before any file is rewritten, because a library may use a macro
    // defined in another library or in the app.
    for (Path r : allRes) collectMacros(r);
    List<Path> fixedRes = new ArrayList<>();
    int n = 0;
    for (Path r : allRes) {
      // Output dirs are numbered in allRes order, e.g. 000-app, then 001- plus the unpacked AAR
      // directory name, which is the parent of that AAR's res dir.
      Path out = work.resolve("res").resolve(String.format("%03d", n++) + "-" + (r == appRes ? "app" : r.getParent().getFileName().toString()));
      sanitizeResDir(r, out);
      fixedRes.add(out);
    }
    if (!compatAttrs.isEmpty()) {   // local definitions of android:X attrs the old framework does not have
      // The 999 prefix and being appended after the loop put the compat attrs last among the -S
      // directories.
      Path compat = work.resolve("res").resolve("999-compat-attrs");
      Files.createDirectories(compat.resolve("values"));
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      // The wide format union lets each local attr accept whatever value type library styles
      // assign; names come out sorted because compatAttrs is a TreeSet.
      for (String a : compatAttrs)
        sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|color|boolean|integer|float|dimension|fraction\"/>\n");
      sb.append("</resources>\n");
      Files.write(compat.resolve("values/compat_attrs.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
      fixedRes.add(compat);
    }

    // merged assets: app first, then libraries
    Path mergedAssets = work.resolve("assets");
    Files.createDirectories(mergedAssets);
    List<Path> assetDirs = new ArrayList<>();
    if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);
    assetDirs.addAll(libAssets);
    // With overwrite false the first copy of a path wins, so app assets shadow library assets of
    // the same name, and earlier libraries shadow later ones.
    for (Path a : assetDirs) copyTree(a, mergedAssets, false);

    // 3. one aapt run: packaged resources + R.java for app and every library package
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    Path symbols = work.resolve("symbols");
    Files.createDirectories(symbols);
    // (aapt's own R.java, and --extra-packages, write every symbol with javadoc into each package: ~2.5 MB
    //  of source per package and 8 s more; so R classes are written below from aapt's R.txt instead)
    Path aaptJ = work.resolve("aapt-R");
    Files.createDirectories(aaptJ);
    // -m puts R.java under package folders in -J, --non-constant-id keeps ids non-final, and
    // --output-text-symbols writes the R.txt from which the R classes below are built.
    List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
        "-M", manifest.toString(), "-I", framework, "-J", aaptJ.toString(), "-F", apk.toString(),
        "--output-text-symbols", symbols.toString()));
    // Split on whitespace with no quoting, so a single extra argument cannot contain a space.
    if (opt.containsKey("aapt-extra")) cmd.addAll(Arrays.asList(opt.get("aapt-extra").trim().split("\\s+")));
    // One -S per sanitized directory in fixedRes order: app first, libraries in Maven order,
    // compat attrs last.
    for (Path r : fixedRes) { cmd.add("-S"); cmd.add(r.toString()); }
    // -A is passed only when the merged assets hold at least one file.
    if (hasFiles(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
    // Saved so a failed link can be rerun by hand; the error message points to this file.
    Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // stderr is merged into stdout, and all output is read before waitFor so the child cannot
    // stall on a full pipe.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.write(work.resolve("aapt.log"), out.getBytes(StandardCharsets.UTF_8));
    if (rc != 0) {
      System.err.println(out);
      System.err.println("aapt failed (rc=" + rc + "), command in " + work.resolve("aapt-command.txt"));
      System.exit(1);
    }

    // R classes: the app's gets every symbol, each library's the symbols its own R.txt names; all non-final
    Map<String, String[]> merged = readRTxt(symbols.resolve("R.txt"));
    // null selects every symbol and makes the nested classes non-final with protected
    // constructors, which writeExtraR relies on to extend them.
    writeR(gen, appPackage, merged, null);
    // feature packages of the app that import their own R (same resource table): nested classes extend the app's
    for (String pkg : opt.getOrDefault("extra-r", "").split(",")) if (!pkg.isBlank()) writeExtraR(gen, pkg.trim(), appPackage, merged);
    int missing = 0;
    for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
      // A library without R.txt gets no R class of its own.
      if (!Files.exists(e.getValue())) continue;
      // Each library R holds only the names its R.txt lists, but with the ids of the merged table,
      // so every name that library references exists in its package.
      missing += writeR(gen, e.getKey(), merged, readRTxt(e.getValue()).keySet());
    }
    Files.write(work.resolve("missing-R-symbols.txt"), missingLog.toString().getBytes(StandardCharsets.UTF_8));
    if (missing > 0) System.out.println("AarPrep: " + missing + " library R symbols have no resource after sanitizing (written as 0 / empty array)");

    // 4. Robolectric's build-system API: com/android/tools/test_config.properties on the test class path
    Path tc = Paths.get(opt.get("test-config-dir")).resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Properties props = new Properties();
    // The manifest path was made absolute when read and the apk path is made absolute here, so the
    // test run does not depend on its working directory.
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    try (OutputStream os = Files.newOutputStream(tc)) { props.store(os, "written by build/AarPrep.java"); }

    System.out.printf("AarPrep: %d AARs, %d library packages, res fixes: id->item %d, macros %d (expanded %d), dropped android attrs %d, dropped -v>%d dirs %d, inline aapt:attr %d, styleable compat attrs %s; %d ms%n",
        aars.size(), libPackages.size(), stats[0], macros.size(), stats[1], stats[2], maxSdk, stats[3], stats[4], compatAttrs, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- R classes
  /** key "type name" -> {javaType, value} in file order */
  static Map<String, String[]> readRTxt(Path f) throws IOException {
    // Each line is "javaType type name value", split into at most four parts so an array value
    // keeps its spaces: "int[] styleable Foo { 0x7f010000, 0x7f010001 }" gives key "styleable Foo"
    // and {"int[]", "{ 0x7f010000, 0x7f010001 }"}.
    Map<String, String[]> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
      String[] p = line.trim().split(" ", 4);
      // Blank or shorter lines are skipped; a repeated key keeps its first position but takes the
      // last value.
      if (p.length < 4) continue;
      m.put(p[1] + " " + p[2], new String[] {p[0], p[3]});
    }
    return m;
  }

  /**
   * Writes pkg.R with one empty nested class per resource type, each extending the app's class of
   * that type, so pkg.R.string.x resolves to the inherited static field of the app's R.string.
   */
  static void writeExtraR(Path gen, String pkg, String appPackage, Map<String, String[]> merged) throws IOException {
    Set<String> types = new TreeSet<>();
    // The type is the text before the first space of each key; the TreeSet removes repeats and
    // sorts.
    for (String k : merged.keySet()) types.add(k.substring(0, k.indexOf(' ')));
    StringBuilder sb = new StringBuilder("/* generated by build/AarPrep.java: the app's resources under this package */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (String t : types)
      sb.append("  public static final class ").append(t).append(" extends ").append(appPackage).append(".R.").append(t).append(" {}\n");
    sb.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Returns how many requested keys have no entry in merged; those are still written as
   * placeholders so every listed name exists as a field.
   */
  static int writeR(Path gen, String pkg, Map<String, String[]> merged, Set<String> only) throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    // With only null every merged key is written in R.txt order; otherwise the library's own keys,
    // in its own R.txt order.
    Collection<String> keys = only == null ? merged.keySet() : only;
    for (String k : keys) {
      String[] v = merged.get(k);
      String type = k.substring(0, k.indexOf(' ')), name = k.substring(k.indexOf(' ') + 1);
      if (v == null) {
        missing++;
        missingLog.append(pkg).append(' ').append(k).append('\n');
        // A styleable name without '_' is the array itself (Foo becomes int[] { }), one with '_'
        // is an index into it (Foo_bar becomes int 0).
        boolean arr = type.equals("styleable") && !name.contains("_");
        v = new String[] {arr ? "int[]" : "int", arr ? "{ }" : "0"};
      }
      // Array values are rebuilt with single braces: "{ 0x1, 0x2 }" stays "{ 0x1, 0x2 }", and the
      // placeholder "{ }" becomes "{  }", an empty initializer.
      String val = v[0].equals("int[]") ? "{ " + v[1].replaceAll("^\\{|\\}$", "").trim() + " }" : v[1];
      // Fields are public static but not final, so javac does not inline the ids into code
      // compiled against them.
      byType.computeIfAbsent(type, t -> new StringBuilder())
          .append("    public static ").append(v[0]).append(' ').append(name).append(" = ").append(val).append(";\n");
    }
    StringBuilder sb = new StringBuilder("/* generated by build/AarPrep.java from aapt's R.txt */\npackage ").append(pkg)
        .append(";\n\npublic final class R {\n  private R() {}\n");
    // The TreeMap sorts nested classes by type name, while fields keep key order.
    for (Map.Entry<String, StringBuilder> e : byType.entrySet())
      sb.append(only == null ? "  public static class " : "  public static final class ").append(e.getKey())
          .append(only == null ? " {\n    protected " : " {\n    private ").append(e.getKey())
          .append("() {}\n").append(e.getValue()).append("  }\n");
    sb.append("}\n");
    // Each package gets one R.java; a later call with the same package overwrites the file.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
    return missing;
  }

  // ---------------------------------------------------------------- framework
  static void readFramework(String aapt, String framework) throws Exception {
    // Reads "aapt dump resources" output and uses only spec lines, e.g. "spec resource 0x...
    // android:attr/foo: flags=0x40000000" yields type attr and name foo.
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+): flags=0x([0-9a-f]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      String line;
      while ((line = r.readLine()) != null) {
        Matcher m = spec.matcher(line);
        if (!m.find()) continue;
        long flags = Long.parseLong(m.group(3), 16);
        // Only the 0x40000000 bit is tested; the other flag bits do not matter here.
        if ((flags & 0x40000000L) == 0) continue;  // not public
        fwPublic.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
        if (m.group(1).equals("attr")) fwAttrs.add(m.group(2));
      }
    }
    // The output has been fully drained before waitFor; the exit code is not checked, only the
    // result below.
    p.waitFor();
    // No public attrs means the dump did not work, and sanitizing against empty sets would strip
    // every android attribute, so the run stops here.
    if (fwAttrs.isEmpty()) throw new IllegalStateException("no public attrs read from " + framework);
  }

  /** true if a value like ?android:attr/x, @android:color/x, @*android:... references something aapt can resolve */
  static final Pattern ANDROID_REF = Pattern.compile("^[?@]\\+?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)$");
  static boolean knownAndroidRef(String v) {
    Matcher m = ANDROID_REF.matcher(v.trim());
    if (!m.matches()) return true;
    String type = m.group(1) == null ? "attr" : m.group(1);
    if (v.trim().startsWith("?")) type = "attr";
    if (type.equals("id") && v.contains("@+")) return true;
    Set<String> names = fwPublic.get(type);
    return names != null && names.contains(m.group(2));
  }

  // ---------------------------------------------------------------- sanitizer
  static void collectMacros(Path res) throws Exception {
    // Only values* directories are read; a missing res dir is ignored.
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.filter(x -> x.getFileName().toString().startsWith("values")).collect(Collectors.toList()))
        try (Stream<Path> f = Files.list(d)) {
          for (Path x : f.filter(y -> y.toString().endsWith(".xml")).collect(Collectors.toList())) {
            String txt = new String(Files.readAllBytes(x), StandardCharsets.UTF_8);
            // The plain-text check spares the DOM parse for files without macros.
            if (!txt.contains("<macro")) continue;
            Document doc = parse(x);
            NodeList nl = doc.getElementsByTagName("macro");
            for (int i = 0; i < nl.getLength(); i++) {
              Element e = (Element) nl.item(i);
              // Later definitions of a name replace earlier ones; allRes is scanned app first, so
              // a library macro of the same name wins.
              macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
          }
        }
    }
  }

  static String expandMacros(String v) {
    if (v == null || !v.contains("@macro/")) return v;
    for (int guard = 0; guard < 10 && v.contains("@macro/"); guard++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(v);
      StringBuffer sb = new StringBuffer();
      while (m.find()) {
        String val = macros.get(m.group(1));
        if (val == null) throw new IllegalStateException("unknown macro " + m.group(1));
        // quoteReplacement keeps '$' and '\' in macro values literal instead of treating them as
        // group references.
        m.appendReplacement(sb, Matcher.quoteReplacement(val));
        stats[1]++;
      }
      m.appendTail(sb);
      v = sb.toString();
    }
    return v;
  }

  static int dirSdk(String dirName) {
    // The first qualifier of the form vN decides: "values-night-v31" gives 31 and "drawable-hdpi"
    // gives 0, so unversioned directories are never skipped.
    for (String q : dirName.split("-")) if (q.matches("v\\d+")) return Integer.parseInt(q.substring(1));
    return 0;
  }

  static void sanitizeResDir(Path src, Path dst) throws Exception {
    Files.createDirectories(dst);
    List<Path> dirs;
    // Directories are sorted so the output order is stable; only files directly inside each of
    // them are handled.
    try (Stream<Path> s = Files.list(src)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    for (Path d : dirs) {
      String dn = d.getFileName().toString();
      if (dirSdk(dn) > maxSdk) { stats[3]++; continue; }   // e.g. values-v31: only for newer platforms than framework-res
      Path od = dst.resolve(dn);
      Files.createDirectories(od);
      List<Path> files;
      try (Stream<Path> s = Files.list(d)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        Path of = od.resolve(f.getFileName().toString());
        // Non-XML files such as PNGs are copied unchanged.
        if (!f.toString().endsWith(".xml")) { Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING); continue; }
        Document doc = parse(f);
        // values* files get the value-resource fixes, every other XML file the attribute fixes and
        // inline extraction; either way the document is serialized again.
        if (dn.startsWith("values")) fixValues(doc);
        else fixXmlFile(doc, od, f.getFileName().toString().replaceAll("\\.xml$", ""));
        write(doc, of);
      }
    }
  }

  /**
   * children returns a copied list, so removing or replacing nodes of root inside the loop does
   * not disturb the iteration; each handled tag ends with continue, so an element gets only one
   * kind of fix.
   */
  static void fixValues(Document doc) {
    Element root = doc.getDocumentElement();
    for (Element e : children(root)) {
      String tag = e.getTagName();
      // These aapt2-only declarations are removed entirely.
      if (tag.equals("macro") || tag.equals("overlayable") || tag.equals("staging-public-group") || tag.equals("staging-public-group-final")) {
        root.removeChild(e);
        continue;
      }
      if (tag.equals("id")) {                    // aapt2 syntax <id name=".."/>, aapt v1 wants <item type="id" ../>
        Element item = doc.createElement("item");
        item.setAttribute("type", "id");
        item.setAttribute("name", e.getAttribute("name"));
        root.replaceChild(item, e);
        stats[0]++;
        continue;
      }
      if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        for (Element a : children(e)) {
          if (!a.getTagName().equals("attr")) continue;
          String name = a.getAttribute("name");
          // A repeated attr inside one styleable keeps only its first occurrence.
          if (!seen.add(name)) { e.removeChild(a); continue; }
          if (name.startsWith("android:")) {
            String an = name.substring(8);
            if (fwAttrs.contains(an)) {
              // a framework attr may only be referenced, not (re)defined: drop format and enum/flag values
              a.removeAttribute("format");
              for (Element c : children(a)) a.removeChild(c);
            } else {
              // unknown to the Android 10 framework (e.g. android:lStar, API 31): keep the R.styleable field
              // name X_android_lStar (library code reads it) by pointing it at a local attr android_lStar
              compatAttrs.add(an);
              Element na = doc.createElement("attr");
              na.setAttribute("name", "android_" + an);
              e.replaceChild(na, a);
              stats[2]++;
            }
          }
        }
        continue;
      }
      if (tag.equals("style")) {
        String parent = e.getAttribute("parent");
        // Matches "@android:style/Theme.Material", "android:Theme.Material" or
        // "@*android:style/..." and captures the style name; an empty parent or an app parent does
        // not match and stays.
        Matcher pm = Pattern.compile("^@?(?:\\*)?android:(?:style/)?(.+)$").matcher(parent.trim());
        if (pm.matches() && !fwPublic.getOrDefault("style", Set.of()).contains(pm.group(1))) {
          // parent like android:Theme.DeviceDefault.X that does not exist in the old framework
          e.removeAttribute("parent"); stats[2]++;
        }
        // Each item is checked in turn: an android: name missing from the public attrs goes, then
        // macros in the value are expanded, then an item whose value still names an unknown
        // framework resource goes.
        for (Element it : children(e)) {
          String name = it.getAttribute("name");
          if (name.startsWith("android:") && !fwAttrs.contains(name.substring(8))) { e.removeChild(it); stats[2]++; continue; }
          String v = it.getTextContent();
          if (v.contains("@macro/")) setText(it, expandMacros(v.trim()));
          if (!knownAndroidRef(it.getTextContent())) { e.removeChild(it); stats[2]++; }
        }
        continue;
      }
      // Matches values such as "50%", "25%p" or "-12.5%"; plain numbers and dimensions like "16dp"
      // are left alone.
      if (tag.equals("dimen") && e.getTextContent().trim().matches("-?[0-9.]+%p?")) {
        // aapt2 accepts a fraction inside <dimen>, aapt v1 only as an <item> with format="fraction"
        Element item = doc.createElement("item");
        item.setAttribute("type", "dimen");
        item.setAttribute("format", "fraction");
        item.setAttribute("name", e.getAttribute("name"));
        item.appendChild(doc.createTextNode(e.getTextContent().trim()));
        root.replaceChild(item, e);
        stats[5]++;
        continue;
      }
      // plain value resources: expand macros, drop those pointing to unknown framework resources
      if (e.getTextContent().contains("@macro/")) setText(e, expandMacros(e.getTextContent().trim()));
      if (children(e).isEmpty() && !knownAndroidRef(e.getTextContent())) { root.removeChild(e); stats[2]++; }
    }
  }

  static int inlineCounter = 0;

  /**
   * getElementsByTagNameNS returns document order, outer before inner, so reversing extracts the
   * innermost inline first; an outer one then copies content that already points at its inner
   * one's file.
   */
  static void fixXmlFile(Document doc, Path outDir, String baseName) throws Exception {
    // inline resources <aapt:attr name="android:drawable"><vector ../></aapt:attr> -> separate file in the same folder
    // (aapt v1 links such files without a word, but the drawable then fails at run time)
    NodeList inl = opt.getOrDefault("skip", "").contains("inline") ? doc.createElement("x").getChildNodes()
        : doc.getElementsByTagNameNS(AAPT_NS, "attr");
    List<Element> inlines = new ArrayList<>();
    for (int i = 0; i < inl.getLength(); i++) inlines.add((Element) inl.item(i));
    Collections.reverse(inlines); // innermost first
    // The resource type comes from the output folder name: "drawable-v24" gives "drawable".
    String type = outDir.getFileName().toString().split("-")[0];
    int k = 0;
    for (Element a : inlines) {
      Element parent = (Element) a.getParentNode();
      Element content = children(a).get(0);
      // For base name ic_star the files are aapt_inline_ic_star_0, _1 and so on; the counter
      // restarts per file, so the base name keeps them apart.
      String resName = "aapt_inline_" + baseName + "_" + (k++);
      Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Node imported = nd.importNode(content, true);
      nd.appendChild(imported);
      Element ne = (Element) imported;
      // The android prefix was declared on the original root, so the new root declares it itself.
      ne.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
      // The extracted tree gets its attribute fixes here, because once removed it is no longer
      // reached when the main document is fixed at the end.
      fixXmlAttrs(ne);
      write(nd, outDir.resolve(resName + ".xml"));
      String attrName = a.getAttribute("name");  // e.g. android:drawable
      // android:drawable on the parent becomes "@drawable/aapt_inline_ic_star_0" in the android
      // namespace; other names are set without a namespace.
      if (attrName.startsWith("android:")) parent.setAttributeNS(ANDROID_NS, attrName, "@" + type + "/" + resName);
      else parent.setAttribute(attrName, "@" + type + "/" + resName);
      parent.removeChild(a);
      stats[4]++;
    }
    // Runs after extraction, over what remains of the main document.
    fixXmlAttrs(doc.getDocumentElement());
  }

  /**
   * Walks the element and all descendants; offending attributes are collected first and removed
   * afterwards because the NamedNodeMap is live and removing during the index loop would skip
   * entries.
   */
  static void fixXmlAttrs(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    List<Attr> remove = new ArrayList<>();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr at = (Attr) attrs.item(i);
      if (at.getValue().contains("@macro/")) at.setValue(expandMacros(at.getValue()));
      // aapt2 resolves forward references to ids declared later in the file, aapt v1 does not: declare them here
      if (at.getValue().startsWith("@id/")) at.setValue("@+id/" + at.getValue().substring(4));
      // An android-namespace attribute not among the public framework attrs is removed whatever
      // its value; any other attribute is removed only when its value names an unknown framework
      // resource.
      if (ANDROID_NS.equals(at.getNamespaceURI()) && !fwAttrs.contains(at.getLocalName())) remove.add(at);
      else if (!knownAndroidRef(at.getValue())) remove.add(at);
    }
    for (Attr at : remove) { e.removeAttributeNode(at); stats[2]++; }
    for (Element c : children(e)) fixXmlAttrs(c);
  }

  // ---------------------------------------------------------------- helpers
  static List<Element> children(Element e) {
    // Only element children, in document order, copied into a new list so callers may change the
    // tree while iterating.
    List<Element> l = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
    return l;
  }

  static void setText(Element e, String v) {
    while (e.getFirstChild() != null) e.removeChild(e.getFirstChild());
    e.appendChild(e.getOwnerDocument().createTextNode(v));
  }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f2 = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for getElementsByTagNameNS and for getNamespaceURI and
    // getLocalName in fixXmlAttrs.
    f2.setNamespaceAware(true);
    return f2.newDocumentBuilder().parse(f.toFile());
  }

  static void write(Document doc, Path f) throws Exception {
    // Identity transform: the DOM is written out as it stands, encoded as UTF-8.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    try (OutputStream os = Files.newOutputStream(f)) { t.transform(new DOMSource(doc), new StreamResult(os)); }
  }

  static String manifestPackage(Path m) throws Exception {
    // Returns null for a missing manifest; a manifest without a package attribute gives an empty
    // string.
    if (!Files.exists(m)) return null;
    return parse(m).getDocumentElement().getAttribute("package");
  }

  static void unzip(Path zip, Path dir) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
      ZipEntry e;
      while ((e = z.getNextEntry()) != null) {
        // Each entry is resolved and normalized under dir; one that would land outside it, such as
        // "../x", aborts with an IOException.
        Path t = dir.resolve(e.getName()).normalize();
        if (!t.startsWith(dir)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        // A later entry with the same name replaces the earlier file.
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void unzipClasses(Path jar, Path dir) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
      ZipEntry e;
      while ((e = z.getNextEntry()) != null) {
        String n = e.getName();
        // Directory entries and the jar manifest are skipped, so unpacking many jars into one
        // folder leaves no manifest from any of them.
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF")) continue;
        Path t = dir.resolve(n).normalize();
        if (!t.startsWith(dir)) throw new IOException("bad entry " + n);
        Files.createDirectories(t.getParent());
        byte[] b = z.readAllBytes();
        // The served flexible-adapter is built for Java 21 (class version 65) while the build runs
        // Java 17 (61); its bytecode uses nothing newer, so the version is lowered to load it.
        if (n.endsWith(".class") && b.length > 8 && (b[6] & 0xff) * 256 + (b[7] & 0xff) > 61) { b[6] = 0; b[7] = 61; }
        Files.write(t, b);
      }
    }
  }

  static boolean hasFiles(Path d) throws IOException {
    // True when a regular file exists at any depth; empty subdirectories alone give false.
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void copyTree(Path src, Path dst, boolean overwrite) throws IOException {
    // Files.walk visits a directory before its contents, so target directories exist before files
    // are copied into them; with overwrite false an existing target file is kept.
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path t = dst.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else if (overwrite || !Files.exists(t)) Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse order of path names puts "a/b/c" before "a/b" and "a", so every directory is
      // already empty when it is deleted.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
