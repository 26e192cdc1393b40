// Single-file Java program run by the build (`java build/Sources.java <src> <list> <out>`): copies the source
// tree <src> into <out>, leaving out every path named in <list> (left-out-sources.txt: one path a line, relative
// to <src>; a line or the rest of a line after '#' is a comment). Unchanged files keep their time stamps, files
// no longer wanted are removed from <out>, so the compilers see exactly the sources in the build.
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Sources {
  public static void main(String[] args) throws IOException {
    Path src = Paths.get(args[0]), list = Paths.get(args[1]), out = Paths.get(args[2]);
    Set<String> left = new HashSet<>();
    if (Files.exists(list))
      for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
        // '#' anywhere starts a comment, so a path containing '#' cannot be listed.
        String p = line.replaceAll("#.*", "").trim();
        if (!p.isEmpty()) left.add(p);
      }
    Set<String> wanted = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // Backslashes become '/' so list entries match on any platform.
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (left.contains(rel)) continue;
        wanted.add(rel);
        Path o = out.resolve(rel);
        // Same time stamp and size count as unchanged; COPY_ATTRIBUTES below keeps the time stamp
        // so the next run matches.
        if (Files.exists(o) && Files.getLastModifiedTime(o).equals(Files.getLastModifiedTime(f))
            && Files.size(o) == Files.size(f)) continue;
        Files.createDirectories(o.getParent());
        Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    if (Files.isDirectory(out))
      try (Stream<Path> s = Files.walk(out)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
          if (!wanted.contains(out.relativize(f).toString().replace('\\', '/'))) Files.delete(f);
      }
    System.out.println("Sources: " + wanted.size() + " files in the build, " + left.size() + " left out");
  }
}
