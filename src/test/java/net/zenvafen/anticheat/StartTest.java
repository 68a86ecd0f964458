/*
 * Each test launches the server in a separate JVM with the mod's agent and feeds its standard
 * input lines of the form player, signal, arguments. It then reads the server's standard output
 * and error back from files in a temporary folder. start builds and launches the process and send
 * writes to its input. run sends everything, closes the input and waits for the exit, while await
 * polls a file until a text appears. assertStopped relies on the headless setting: when the check
 * fires, its dialog throws in the child, and the main thread then ignores any further input.
 */
package net.zenvafen.anticheat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start in a child JVM: DetectThread suspends the threads named main. */
class StartTest {
    @TempDir
    Path dir;
    private Process server;

    private void start(String... settings) throws Exception {
        // The JVM running this test is reused for the child, and headless mode makes any dialog
        // throw HeadlessException instead of opening a window.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow(), "-Djava.awt.headless=true"));
        // Settings are JVM options, so they must come before the main class name; placed after it,
        // they would reach the server as program arguments.
        command.addAll(List.of(settings));
        // The agent gets target/classes as its argument, and every path here is relative, so the
        // built jar must exist and the test must run from the project root.
        command.addAll(List.of("-javaagent:target/mite-anticheat-game.jar=target/classes", "-cp", "target/classes", "net.minecraft.server.MinecraftServer"));
        server = new ProcessBuilder(command).redirectOutput(dir.resolve("out").toFile()).redirectError(dir.resolve("err").toFile()).start();
    }

    private String output(String file) throws Exception {
        return Files.readString(dir.resolve(file));
    }

    private void send(String input) throws Exception {
        server.getOutputStream().write(input.getBytes(UTF_8));
        server.getOutputStream().flush();
    }

    private String run(String input, String... settings) throws Exception {
        start(settings);
        send(input);
        // Closing the input gives the server end of input, which lets it exit; if it is still
        // running after 20 seconds, the test fails.
        server.getOutputStream().close();
        assertTrue(server.waitFor(20, SECONDS));
        return output("out");
    }

    private void await(String file, String text) throws Exception {
        // This makes up to 100 checks 100 ms apart, about 10 seconds in all, and the final assert
        // prints the file's content when the text never came.
        for (int i = 0; i < 100 && !output(file).contains(text); i++) Thread.sleep(100);
        assertTrue(output(file).contains(text), output(file));
    }

    /** The check fired: its dialog failed (no display) and the main thread no longer reads. */
    private void assertStopped() throws Exception {
        await("err", "java.awt.HeadlessException");
        send("Bob sleeping\n");
        // A second with no Spawned Bob in the output shows that the line was not acted on.
        Thread.sleep(1000);
        assertFalse(output("out").contains("Spawned Bob"));
    }

    @AfterEach
    void end() {
        // Kills the child after every test, including those that leave it waiting on a stopped
        // main thread.
        server.destroyForcibly();
    }

    @Test
    void loadsTheModAndHandsItThePlayersSignals() throws Exception {
        String out = run("Bob change_world_time true 5\nOpsUser_01 change_world_time true 5\n", "-DusePacket51ForLargePacket52s=true");
        assertTrue(out.startsWith("Loaded mod MITEAntiCheat 0.2.0 (1)\n"), out);
        assertTrue(out.contains("[Aux WARNING] Player Bob tried to change time!!!\n") && out.contains("Time of world -1: 5\n"), out);
        assertFalse(out.contains("MITEConstant"));
    }

    @Test
    void warnsWhenBothPacketConstantsAreOn() throws Exception {
        assertTrue(run("", "-DusePacket51ForLargePacket52s=true", "-DusePacket97MultiBlockChange=true")
                .contains("Error: MITEConstant: usePacket51ForLargePacket52s() is overriding usePacket97MultiBlockChange()\n"));
    }

    @Test
    void devModeStopsTheGame() throws Exception {
        start("-Ddev_mode=true");
        assertStopped();
    }

    @Test
    void aPausedProcessIsTakenForASpeedHack() throws Exception {
        start();
        await("out", "Server started");
        // The error stream must still be empty here, so the HeadlessException awaited later can
        // only come from the pause.
        assertEquals("", output("err"));
        String pid = String.valueOf(server.pid());
        // This uses the POSIX kill command: the process is frozen for 1.5 seconds and then
        // resumed, a gap the check then takes for a speed hack.
        new ProcessBuilder("kill", "-STOP", pid).start().waitFor();
        Thread.sleep(1500);
        new ProcessBuilder("kill", "-CONT", pid).start().waitFor();
        assertStopped();
    }
}
