/*
 * Parses target triple strings into Triple objects and reads back the arch, vendor, OS and
 * environment. It then changes parts with the setters and checks the rebuilt string, and calls the
 * static lookups between arch names and ArchType. No LLVMContext is needed for any of it.
 */
package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 5: parse target triples into LLVM 2.6's enums, read their parts and set them. */
class TripleTest {

  @Test
  void parsesReadsAndSetsTriples() {
    Triple mac = new Triple(new StringRef("x86_64-apple-darwin10"));
    assertSame(Triple.ArchType.x86_64, mac.getArch());
    assertSame(Triple.VendorType.Apple, mac.getVendor());
    assertSame(Triple.OSType.Darwin, mac.getOS());
    assertEquals("x86_64", mac.getArchName().str());
    // The OS part "darwin10" yields major number 10.
    assertEquals(10, mac.getDarwinMajorNumber());
    // The string has only three components, so there is no environment part.
    assertFalse(mac.hasEnvironment());

    Triple linux = new Triple(new StringRef("i686-pc-linux-gnu"));
    assertSame(Triple.ArchType.x86, linux.getArch());
    assertSame(Triple.VendorType.PC, linux.getVendor());
    assertSame(Triple.OSType.Linux, linux.getOS());
    assertEquals("gnu", linux.getEnvironmentName().str());
    // The OS and environment name spans the last two components, joined by their hyphen.
    assertEquals("linux-gnu", linux.getOSAndEnvironmentName().str());

    linux.setArch(Triple.ArchType.ppc);
    linux.setOS(Triple.OSType.FreeBSD);
    // The setters rewrite those components by name: ppc becomes "powerpc" and FreeBSD "freebsd",
    // while the vendor "pc" and environment "gnu" stay.
    assertEquals("powerpc-pc-freebsd-gnu", linux.str());
    assertSame(Triple.ArchType.ppc, linux.getArch());
    linux.setVendorName(new StringRef("apple"));
    // After the vendor name is set, getVendor reports Apple for it.
    assertSame(Triple.VendorType.Apple, linux.getVendor());

    assertSame(Triple.ArchType.UnknownArch, new Triple(new StringRef("z80-unknown-none")).getArch());
    // The hyphenated name "x86-64" maps to x86_64.
    assertSame(Triple.ArchType.x86_64, Triple.getArchTypeForLLVMName(new StringRef("x86-64")));
    assertEquals("i386", Triple.getArchTypeName(Triple.ArchType.x86));
    assertTrue(new Triple(new StringRef("armv7-unknown-linux")).getArch() == Triple.ArchType.arm);

    // LLVM 2.6's tables and special cases
    assertSame(Triple.ArchType.x86, Triple.getArchTypeForDarwinArchName(new StringRef("i686")));
    // i386 on linux has no assembler arch name and gives null, while armv7 on darwin gives
    // "armv7".
    assertNull(new Triple(new StringRef("i386-pc-linux")).getArchNameForAssembler());
    assertEquals("armv7", new Triple(new StringRef("armv7-apple-darwin10")).getArchNameForAssembler());
    assertEquals("<invalid>", Triple.getArchTypeName(Triple.ArchType.InvalidArch));
    assertEquals("sparc", Triple.getArchTypePrefix(Triple.ArchType.sparc));
    // A two-component triple still yields vendor PC and OS MinGW32.
    Triple mingw = new Triple(new StringRef("i386-mingw32"));
    assertSame(Triple.VendorType.PC, mingw.getVendor());
    assertSame(Triple.OSType.MinGW32, mingw.getOS());
    // "i986" is not taken as an x86 name, so the arch is UnknownArch.
    assertSame(Triple.ArchType.UnknownArch, new Triple(new StringRef("i986-pc-linux")).getArch());
    mac.delete();
    linux.delete();
  }
}
