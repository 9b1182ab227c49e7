/*
 * Tests run view.Main in a child java process whose working directory is a temporary folder, and
 * compare everything it prints with exact expected text. Each test writes one shared manifest
 * under a file name, runs Main with that name and a display-mode argument, and checks the printed
 * listing. The expected output holds only projects whose upstream is under refs/changes/, grouped
 * by path, with repeated commits shown once.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* 每次运行都在新的 JVM 中：WorkerProvider 是单例，会保留读过的提交 */
public class MainTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The data mixes in a repeated P9 entry, a project without upstream, a master upstream, and
     * P10 listed before P9.
     */
    private static final String MANIFEST =
            "<manifest>\n"
            + "  <project name=\"b\" path=\"lib/b\" upstream=\"refs/changes/P10\" revision=\"r10\"/>\n"
            + "  <project name=\"b\" path=\"lib/b\" upstream=\"refs/changes/P9\" revision=\"r9\"/>\n"
            + "  <project name=\"a\" path=\"app\" upstream=\"refs/changes/P2\" revision=\"r2\"/>\n"
            + "  <project name=\"b\" path=\"lib/b\" upstream=\"refs/changes/P9\" revision=\"r9\"/>\n"
            + "  <project name=\"c\" path=\"c\" revision=\"r3\"/>\n"
            + "  <project name=\"a\" path=\"app\" upstream=\"master\" revision=\"r5\"/>\n"
            + "  <project name=\"classpath\" path=\"lib/cp\" upstream=\"refs/changes/P4\" revision=\"r4\"/>\n"
            + "</manifest>\n";

    private String run(String... args) throws Exception {
        // The child process uses the classpath location that Main was loaded from.
        String classes = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        // Both UTF-8 properties make the Chinese header bytes match the UTF-8 decoding used when
        // the output is read back.
        String[] command = {java, "-Dfile.encoding=UTF-8", "-Dstdout.encoding=UTF-8", "-cp", classes, "view.Main"};
        String[] full = new String[command.length + args.length];
        System.arraycopy(command, 0, full, 0, command.length);
        System.arraycopy(args, 0, full, command.length, args.length);
        File out = dir.newFile();
        // Relative file names resolve inside the temporary folder, and stderr is merged, so any
        // stack trace would break the equality checks.
        Process process = new ProcessBuilder(full).directory(dir.getRoot()).redirectErrorStream(true).redirectOutput(out).start();
        assertEquals(0, process.waitFor());
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    private String header(String path, int type) {
        return "(必须在同一目录下)path =[" + path + "]\n第一个参数：文件名\n第二个参数：显示方式1：行显示，2：列显示;Now [" + type + "]\n";
    }

    private void write(String name) throws IOException {
        Files.write(new File(dir.getRoot(), name).toPath(), MANIFEST.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void printsOneLinePerCommitUnderEachPath() throws Exception {
        write("m.xml");
        // A non-numeric mode such as "x" is expected to show as mode 1.
        assertEquals(header("m.xml", 1) + "\napp\nP2  r2\n\nlib/b\nP9  r9\nP10  r10\n\nlib/cp\nP4  r4\n\n", run("m.xml", "x"));
    }

    @Test
    public void printsIdsInColumnsBesideEachPath() throws Exception {
        write("tmp");
        // Paths are right-aligned to the width of the longest one; "lib/cp" is 6 characters, so
        // "app" gets three leading spaces.
        assertEquals(header("tmp", 2) + "\n   app   P2\n lib/b   P9  P10\nlib/cp   P4\n", run("tmp", "2"));
    }

    @Test
    public void reportsAndCreatesMissingFile() throws Exception {
        // With no arguments, the expected defaults are the file "tmp" and mode 1.
        assertEquals(header("tmp", 1) + "not exit or not file\n", run());
        File file = new File(dir.getRoot(), "tmp");
        assertTrue(file.isFile());
        assertEquals(0, file.length());
    }
}
