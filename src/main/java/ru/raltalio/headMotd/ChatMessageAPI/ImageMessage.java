/*
 * Samples an image on a height-by-height grid into colored chat lines, built once in the
 * constructor and sent one message per row.
 */
package ru.raltalio.headMotd.ChatMessageAPI;

import java.awt.image.BufferedImage;

import org.bukkit.entity.Player;

public class ImageMessage {

    private final String[] lines;

    public ImageMessage(BufferedImage image, int height, char imgChar) {
        lines = new String[height];
        for (int y = 0; y < height; y++) {
            lines[y] = "";
            for (int x = 0; x < height; x++) {
                int rgb = image.getRGB(x * image.getWidth() / height, y * image.getHeight() / height) & 0xFFFFFF;
                // Each character of x plus six hex digits gets a § prefix, so 0xFF8000 becomes
                // §x§f§f§8§0§0§0, followed by imgChar.
                lines[y] += String.format("x%06x", rgb).replaceAll(".", "§$0") + imgChar;
            }
        }
    }

    public void sendPlayer(Player player) {
        for (String line : lines)
            player.sendMessage(line);
    }
}
