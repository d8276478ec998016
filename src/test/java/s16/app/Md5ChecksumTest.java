/*
 * Tests Md5Checksum's digests of a string, a file and a stream against the hex MD5 of "hello",
 * along with its two-argument form, which compares an input with an expected digest.
 */
package s16.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Md5ChecksumTest {

    /**
     * The lowercase hex digest of the five bytes of "hello".
     */
    private static final String HELLO_MD5 = "5d41402abc4b2a76b9719d911017c592";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void digestsOfAStringAFileAndAStream() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        assertEquals(HELLO_MD5, Md5Checksum.calculate("hello"));
        assertEquals(HELLO_MD5, Md5Checksum.calculate(file));
        assertEquals(HELLO_MD5, Md5Checksum.calculate(new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8))));
        assertTrue(Md5Checksum.calculate(file, HELLO_MD5));
    }

    @Test
    public void checkIgnoresCaseAndPaddingAndRefusesEmptyInput() {
        // Surrounding whitespace and uppercase hex still match, so the check must trim and compare
        // without regard to case.
        assertTrue(Md5Checksum.calculate("hello", " " + HELLO_MD5.toUpperCase() + "\n"));
        assertFalse(Md5Checksum.calculate("hullo", HELLO_MD5));
        // An empty expected digest gives false, and so does an empty input string.
        assertFalse(Md5Checksum.calculate("hello", ""));
        assertFalse(Md5Checksum.calculate("", HELLO_MD5));
    }
}
