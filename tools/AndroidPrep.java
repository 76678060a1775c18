/*
 * Gets the AARs listed in aars.txt ready for a build that compiles and tests against them using
 * the old aapt. main computes a stamp from the AAR list, the arguments and the app's resource
 * sources, and it stops early when the stamp and resources.ap_ still match. Otherwise it unpacks
 * each AAR's jars, collects macros from every values folder, and copies each resource tree through
 * rewriteValues or rewriteOther. It then runs aapt once and strips comments from the R sources
 * that aapt produced. main sets the static paths before any helper uses them, and every rewrite
 * adds its tally to counts, which is logged at the end.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by the JDK's source launcher (pom.xml, phase generate-sources).
 * Args: projectDir buildDir aapt frameworkRes extraRPackages(colon separated, may be empty).
 * 1. Unpacks classes.jar and libs/*.jar of every AAR in target/aars.txt into target/classes
 *    (test-scoped AARs into target/test-classes).
 * 2. Copies every AAR's res/ and the app's src/main/res to target/android/res/, rewriting what
 *    Debian's aapt (API 29) does not read; AAR and app assets go to target/android/assets.
 * 3. Runs aapt once: target/android/resources.ap_ and R.java (app package and every library
 *    package whose classes read their own R) in target/generated-sources/r.
 * Skips all of it when its inputs are unchanged.
 */
public class AndroidPrep {
  /**
   * These are set once at the start of main; the helpers resolve paths against them.
   */
  static Path project, build, android;
  /**
   * A TreeMap, so the logged tally comes out sorted by label.
   */
  static final Map<String, Integer> counts = new TreeMap<>();

  public static void main(String[] args) throws Exception {
    project = Paths.get(args[0]);
    build = Paths.get(args[1]);
    String aapt = args[2], framework = args[3];
    String extra = args.length > 4 ? args[4].trim() : "";
    android = build.resolve("android");
    // fail exits the JVM, so nothing after this runs when aapt or the framework file is missing.
    if (!Files.isRegularFile(Paths.get(framework)) || !canRun(aapt)) {
      fail("need Debian's aapt and " + framework + ": apt-get install -y aapt android-framework-res");
    }
    List<String[]> aars = readAarList(build.resolve("aars.txt"));
    String stamp = stamp(aars, args);
    Path stampFile = android.resolve("stamp.txt");
    // The stamp file lives inside the android folder, which is deleted before each rebuild and
    // rewritten only at the very end, so a run that stopped partway leaves no stamp and the next
    // run redoes everything.
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
        && Files.exists(android.resolve("resources.ap_"))) {
      log("up to date");
      return;
    }
    // Earlier outputs are removed so that resources and R classes from an AAR dropped from the
    // list do not linger.
    deleteTree(android);
    deleteTree(build.resolve("generated-sources/r"));
    Files.createDirectories(android.resolve("res"));
    Files.createDirectories(android.resolve("assets"));

    Set<String> rPackages = new TreeSet<>();
    List<String> resDirs = new ArrayList<>();
    Map<String, String> macros = new HashMap<>();
    int classCount = 0, testAars = 0;
    List<Path> rawRes = new ArrayList<>();
    for (String[] aar : aars) {
      String name = aar[0], scope = aar[1];
      Path file = Paths.get(aar[2]);
      boolean test = scope.equals("test");
      if (test) testAars++;
      Path classesOut = build.resolve(test ? "test-classes" : "classes");
      // Zip entry names keep their res/ prefix, so this AAR's resources land under
      // raw-res/<name>/res.
      Path raw = android.resolve("raw-res").resolve(name);
      String pkg = null;
      boolean hasRes = false;
      try (ZipFile zip = new ZipFile(file.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("AndroidManifest.xml")) {
            // The package is taken from the text of the manifest with a regex; an AAR whose
            // manifest does not match adds no R package.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
            if (m.find()) pkg = m.group(1);
          } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            classCount += unpackJar(zip.getInputStream(e), classesOut);
          } else if (n.startsWith("res/")) {
            hasRes = true;
            copy(zip.getInputStream(e), raw.resolve(n));
          } else if (n.startsWith("assets/") && !test) {
            copy(zip.getInputStream(e), android.resolve(n));
          }
        }
        if (pkg != null && !test && readsOwnR(zip, pkg)) rPackages.add(pkg);
      }
      // Resources from test-scoped AARs are unpacked but never passed to aapt.
      if (hasRes && !test) {
        rawRes.add(raw.resolve("res"));
        resDirs.add(name);
      }
    }
    Path appRes = project.resolve("src/main/res");
    // All macros are gathered before any rewrite, because a reference can point into another
    // library; the app's folder is read last, so its definition wins when names clash.
    for (Path r : rawRes) collectMacros(r, macros);
    if (Files.isDirectory(appRes)) collectMacros(appRes, macros);
    // rawRes and resDirs are filled together, so index i names the same AAR in both.
    for (int i = 0; i < rawRes.size(); i++) {
      rewriteRes(rawRes.get(i), android.resolve("res").resolve(resDirs.get(i)), macros);
    }
    if (Files.isDirectory(appRes)) rewriteRes(appRes, android.resolve("res/_app"), macros);
    // This declares android_lStar, the name that rewriteValues gives to android:lStar in
    // styleables, so the renamed reference resolves.
    Path compat = android.resolve("res/_compat/values/attrs.xml");
    Files.createDirectories(compat.getParent());
    Files.writeString(compat, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
        + "  <attr name=\"android_lStar\" format=\"float\"/>\n</resources>\n");
    Path appAssets = project.resolve("src/main/assets");
    if (Files.isDirectory(appAssets)) copyTree(appAssets, android.resolve("assets"));

    // An empty argument splits into one blank piece, which the blank check then skips.
    for (String p : extra.split(":")) if (!p.isBlank()) rPackages.add(p.trim());
    Path rDir = build.resolve("generated-sources/r");
    Files.createDirectories(rDir);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-crunch", "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", framework, "-J", rDir.toString(), "-F", android.resolve("resources.ap_").toString()));
    // aapt gives priority to the first -S folder that defines a resource, so the app's folder goes
    // first, the libraries come next and _compat comes last.
    if (Files.isDirectory(android.resolve("res/_app"))) {
      cmd.add("-S");
      cmd.add(android.resolve("res/_app").toString());
    }
    // Alphabetical order by AAR name keeps the command, and the choice of which library wins a
    // clash, the same from one run to the next.
    Collections.sort(resDirs);
    for (String d : resDirs) {
      cmd.add("-S");
      cmd.add(android.resolve("res").resolve(d).toString());
    }
    cmd.add("-S");
    cmd.add(android.resolve("res/_compat").toString());
    cmd.add("-A");
    cmd.add(android.resolve("assets").toString());
    if (!rPackages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", rPackages));
    }
    // The exact command is saved so that it can be rerun by hand when aapt fails.
    Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    // Standard error is merged into standard output, and all output is read before waitFor, so the
    // process cannot stall on a full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) {
      System.err.println(out);
      fail("aapt failed (command in " + android.resolve("aapt-command.txt") + ")");
    }
    try (Stream<Path> s = Files.walk(rDir)) {
      for (Path r : s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
        String src = Files.readString(r).replaceAll("(?s)/\\*.*?\\*/", "");
        Files.writeString(r, src);
      }
    }
    log(aars.size() + " AARs (" + testAars + " test-only), " + classCount + " classes unpacked, "
        + (resDirs.size() + 1) + " res dirs, R for " + (rPackages.size() + 1) + " packages");
    log("rewrites for aapt1: " + counts);
    Files.writeString(stampFile, stamp);
  }

  /**
   * Runs "aapt version"; a missing binary throws IOException and yields false, as does a nonzero
   * exit.
   */
  static boolean canRun(String aapt) {
    try {
      Process p = new ProcessBuilder(aapt, "version").redirectErrorStream(true).start();
      p.getInputStream().readAllBytes();
      return p.waitFor() == 0;
    } catch (IOException e) {
      return false;
    } catch (InterruptedException e) {
      return false;
    }
  }

  /** Lines of dependency:list: group:artifact:aar:version:scope:/path/file.aar */
  static List<String[]> readAarList(Path list) throws IOException {
    List<String[]> out = new ArrayList<>();
    // Example: the line "g:a:aar:1.0:test:/m/a.aar" becomes {"g.a-1.0", "test", "/m/a.aar"}.
    Pattern line = Pattern.compile("^\\s*([^:\\s]+):([^:\\s]+):aar:([^:\\s]+):([a-z]+):(.+?\\.aar)");
    for (String l : Files.readAllLines(list)) {
      Matcher m = line.matcher(l);
      if (m.find()) {
        out.add(new String[] {m.group(1) + "." + m.group(2) + "-" + m.group(3), m.group(4), m.group(5)});
      }
    }
    // Sorting by name makes the order, and so the stamp, independent of the order of lines in the
    // list.
    out.sort(Comparator.comparing(a -> a[0]));
    return out;
  }

  static String stamp(List<String[]> aars, String[] args) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    for (String[] a : aars) md.update(String.join("|", a).getBytes(StandardCharsets.UTF_8));
    md.update(String.join("|", args).getBytes(StandardCharsets.UTF_8));
    // Both the relative path and the contents of each file are hashed, so a rename changes the
    // stamp as well; paths are sorted so that walk order cannot alter the digest.
    for (String f : List.of("src/main/res", "src/main/assets", "src/main/AndroidManifest.xml",
        "tools/AndroidPrep.java")) {
      Path p = project.resolve(f);
      if (!Files.exists(p)) continue;
      try (Stream<Path> s = Files.walk(p)) {
        for (Path x : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
          md.update(project.relativize(x).toString().getBytes(StandardCharsets.UTF_8));
          md.update(Files.readAllBytes(x));
        }
      }
    }
    return HexFormat.of().formatHex(md.digest());
  }

  static boolean readsOwnR(ZipFile aar, String pkg) throws IOException {
    ZipEntry classes = aar.getEntry("classes.jar");
    if (classes == null) return false;
    // Class files store class names with slashes, so for package a.b the search is for "a/b/R$",
    // which matches a reference to any nested class such as R$string.
    byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.ISO_8859_1);
    try (ZipInputStream in = new ZipInputStream(aar.getInputStream(classes))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.getName().endsWith(".class") && indexOf(in.readAllBytes(), needle) >= 0) return true;
      }
    }
    return false;
  }

  static int indexOf(byte[] hay, byte[] needle) {
    outer:
    for (int i = 0; i <= hay.length - needle.length; i++) {
      for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
      return i;
    }
    return -1;
  }

  static int unpackJar(InputStream jar, Path out) throws IOException {
    int n = 0;
    try (ZipInputStream in = new ZipInputStream(jar)) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String name = e.getName();
        // && binds tighter than ||, so directories are skipped, and META-INF entries are skipped
        // unless they end in .kotlin_module.
        if (e.isDirectory() || name.startsWith("META-INF/") && !name.endsWith(".kotlin_module")) continue;
        Path target = out.resolve(name);
        if (name.endsWith(".kotlin_module") && Files.exists(target)) {
          // When two jars carry the same module file, the second is renamed with the current class
          // count so that it does not overwrite the first.
          target = out.resolve(name.replace(".kotlin_module", "_" + n + ".kotlin_module"));
        }
        copy(in, target);
        // Only .class entries are counted, so the return value reports classes rather than files.
        if (name.endsWith(".class")) n++;
      }
    }
    return n;
  }

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    Pattern m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    try (Stream<Path> s = Files.walk(res)) {
      // Only folders named values... are searched; a later definition of the same macro replaces
      // an earlier one.
      for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString()
          .startsWith("values")).collect(Collectors.toList())) {
        Matcher x = m.matcher(Files.readString(f));
        while (x.find()) macros.put(x.group(1), x.group(2).trim());
      }
    }
  }

  /**
   * Matches an API qualifier at the end or before a dash: values-v31 gives 31, values-night-v29
   * gives 29.
   */
  static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)(?=$|-)");

  static void rewriteRes(Path from, Path to, Map<String, String> macros) throws IOException {
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(from)) {
      for (Path dir : dirs) {
        String dn = dir.getFileName().toString();
        Matcher api = QUALIFIER_API.matcher(dn);
        // Folders for APIs above 29 are dropped whole, since the aapt in use targets API 29.
        if (api.find() && Integer.parseInt(api.group(1)) > 29) {
          count("skipped dir -v" + api.group(1));
          continue;
        }
        boolean values = dn.startsWith("values");
        try (Stream<Path> s = Files.walk(dir)) {
          for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
            // The path below from is kept, so from/layout/a.xml becomes to/layout/a.xml.
            Path target = to.resolve(from.relativize(f).toString());
            Files.createDirectories(target.getParent());
            if (!f.toString().endsWith(".xml")) {
              Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
              continue;
            }
            String x = Files.readString(f);
            Files.writeString(target, values ? rewriteValues(x, macros) : rewriteOther(x, macros));
          }
        }
      }
    }
  }

  static String rewriteValues(String x, Map<String, String> macros) {
    // Two forms of the id tag, self-closing and empty, both become id items.
    x = replaceCounted(x, "<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>", "<id> tags");
    x = replaceCounted(x, "<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>", "<id> tags");
    // Definitions are removed before expansion, so only references remain to be replaced.
    x = replaceCounted(x, "<macro name=\"[^\"]+\">[^<]*</macro>", "", "macro definitions removed");
    x = expandMacros(x, macros);
    // Example: <dimen name="w">50%</dimen> becomes an item of type dimen with format fraction and
    // the value 50%.
    x = replaceCounted(x, "<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>", "fraction dimens");
    x = replaceCounted(x, "<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\"/>",
        "post-29 styleable attr android:lStar");
    // Two patterns cover format written after name and format written before it.
    x = replaceCounted(x, "(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1",
        "format on android: attr");
    x = replaceCounted(x, "<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1",
        "format on android: attr");
    x = replaceCounted(x, "\\s*<item name=\"android:lStar\">[^<]*</item>", "", "android:lStar items dropped");
    return x;
  }

  static String rewriteOther(String x, Map<String, String> macros) {
    x = expandMacros(x, macros);
    // Turning every @id reference into @+id declares the id wherever it is used, so a reference
    // that comes before its declaration still resolves.
    x = replaceCounted(x, "\"@id/", "\"@+id/", "@id forward references");
    x = replaceCounted(x, "\\s+android:lStar=\"[^\"]*\"", "", "android:lStar attributes dropped");
    return x;
  }

  static String expandMacros(String x, Map<String, String> macros) {
    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // A macro without a definition is left as its original text, yet it is still counted.
      String v = macros.getOrDefault(m.group(1), m.group());
      count("@macro references expanded");
      // quoteReplacement keeps any $ or \ in the macro value literal.
      m.appendReplacement(sb, Matcher.quoteReplacement(v));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static String replaceCounted(String x, String regex, String repl, String what) {
    Matcher m = Pattern.compile(regex).matcher(x);
    int n = 0;
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      n++;
      // repl is not quoted, so $1 and $2 in it refer to the groups of regex.
      m.appendReplacement(sb, repl);
    }
    m.appendTail(sb);
    // Labels with no matches are left out of the tally.
    if (n > 0) counts.merge(what, n, Integer::sum);
    return sb.toString();
  }

  static void count(String what) {
    counts.merge(what, 1, Integer::sum);
  }

  static String read(ZipFile zip, ZipEntry e) throws IOException {
    try (InputStream in = zip.getInputStream(e)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  static void copy(InputStream in, Path target) throws IOException {
    Files.createDirectories(target.getParent());
    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(f).toString());
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts each path ahead of its parent folder, so every folder is already empty
      // when it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  static void log(String s) {
    System.out.println("[AndroidPrep] " + s);
  }

  static void fail(String s) {
    System.err.println("[AndroidPrep] " + s);
    // Exits with status 1, so the build that launched this step sees it fail.
    System.exit(1);
  }
}
