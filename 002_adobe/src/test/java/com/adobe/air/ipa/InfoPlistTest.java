/*
 * Builds an InfoPlist from its setters and checks the property list XML that getXML gives back.
 */
package com.adobe.air.ipa;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class InfoPlistTest
{
    @Test
    void propertyListForItsSettings() throws Exception
    {
        InfoPlist plist = new InfoPlist();
        plist.setExecutable("Hello");
        plist.setIdentifier("com.example.hello");
        plist.setName("Hello");
        plist.setVersion("v3.4.567");
        plist.setAspectRatio("portrait");
        plist.setFullscreen(true);
        plist.setInfoAdditions("<key>UIDeviceFamily</key><array><string>1</string></array>");
        // Whitespace between tags is removed so that each contains check matches keys and values
        // regardless of how the output is laid out.
        String xml = plist.getXML().replaceAll(">\\s+<", "><").trim();

        assertTrue(xml.contains("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\""), xml);
        assertTrue(xml.contains("<key>CFBundleVersion</key><string>3.4.99</string>"), xml);
        assertTrue(xml.contains("<key>CFBundleShortVersionString</key><string>v3.4.567</string>"), xml);
        assertTrue(xml.contains("<key>CFBundleIdentifier</key><string>com.example.hello</string>"), xml);
        assertTrue(xml.contains("<key>UIStatusBarHidden</key><true/>"), xml);
        assertTrue(xml.contains("<key>UIInterfaceOrientation</key><string>UIInterfaceOrientationPortrait</string>"), xml);
        // The info additions text is expected last, just before the closing dict.
        assertTrue(xml.endsWith("<key>UIDeviceFamily</key><array><string>1</string></array></dict></plist>"), xml);
    }
}
