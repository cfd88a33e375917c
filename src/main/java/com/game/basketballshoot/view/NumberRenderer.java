/*
 * Draws non-negative numbers as one image per digit, taking each digit's image from a
 * caller-supplied table indexed by digit value. digitCount sizes the number, and both drawing
 * methods share the same digit walks for right, left and centred alignment; drawScaledNumber
 * scales the spacing and images, while drawNumberAligned draws at natural size. Numbers above
 * eight digits lose their leading digits.
 */
package com.game.basketballshoot.view;

import com.dalretec.gbd.Assets;

public final class NumberRenderer
{
    public static final int digitCount(final int value) {
        // Any value under 10, 0 and negatives included, counts as 1 digit, and anything from
        // 10,000,000 up counts as 8, so 123456789 is drawn as 23456789.
        int count;
        if (value < 10) {
            count = 1;
        }
        else if (value < 100) {
            count = 2;
        }
        else if (value < 1000) {
            count = 3;
        }
        else if (value < 10000) {
            count = 4;
        }
        else if (value < 100000) {
            count = 5;
        }
        else if (value < 1000000) {
            count = 6;
        }
        else if (value < 10000000) {
            count = 7;
        }
        else {
            count = 8;
        }
        return count;
    }
    
    public static final void drawNumberSimple(final int value, final int x, final int y, final float scaleY, final int[] digits) {
        // Left-aligned on layer 6 with spacing 50, scaled only vertically.
        drawScaledNumber(value, x, y, 6, 50, 0, 1.0f, scaleY, 1.0f, 1.0f, digits);
    }
    
    /**
     * Draws a non-negative number digit by digit; align 0 draws left to right from x,
     * 1 draws right to left from x, 2 centres the digits on x.
     */
    public static final void drawScaledNumber(int value, int x, final int y, final int layer, final int spacing, final int align, final float scaleX, final float scaleY, final float scaleX2, final float scaleY2, final int[] digits) {
        if (value < 0) {
            return;
        }
        // Spacing follows scaleX and is truncated: spacing 50 at scaleX 0.5 gives 25.
        final int step = (int)(spacing * scaleX);
        final int digitCount = digitCount(value);
        // Align values other than 0, 1 and 2 draw nothing.
        switch (align) {
            case 1: {
                int modulus = 10;
                int divisor = 1;
                for (int i = 0; i < digitCount; ++i) {
                    // Walks from the ones digit leftward: for 307 the modulus and divisor pairs
                    // 10/1, 100/10 and 1000/100 yield 7, 0 and 3, so x is where the last digit
                    // sits.
                    final int digit = value % modulus / divisor;
                    modulus *= 10;
                    divisor = modulus / 10;
                    Assets.graphics.drawImageTransformed(digits[digit], x, y, layer, scaleX2, scaleY2, 1.0f, scaleX, scaleY, 0.0f);
                    x -= step;
                }
                break;
            }
            case 0: {
                int modulus = 100000000;
                int divisor = 10000000;
                // Divides the 8-digit modulus once per missing digit: 307 needs 5 divisions,
                // leaving 1000/100, so the first digit read is 3.
                for (int j = 0; j < 8 - digitCount; ++j) {
                    modulus /= 10;
                    divisor = modulus / 10;
                }
                for (int k = 0; k < digitCount; ++k) {
                    final int digit = value % modulus / divisor;
                    modulus /= 10;
                    divisor = modulus / 10;
                    Assets.graphics.drawImageTransformed(digits[digit], x, y, layer, scaleX2, scaleY2, 1.0f, scaleX, scaleY, 0.0f);
                    x += step;
                }
                break;
            }
            case 2: {
                int modulus = 100000000;
                int divisor = 10000000;
                for (int l = 0; l < 8 - digitCount; ++l) {
                    modulus /= 10;
                    divisor = modulus / 10;
                }
                // Backs up half the span: 3 digits at step 50 start at x - 50 and end at x + 50,
                // and 2 digits sit at x - 25 and x + 25.
                int drawX = x - ((digitCount - 1) * step >> 1);
                for (int m = 0; m < digitCount; ++m) {
                    final int digit = value % modulus / divisor;
                    modulus /= 10;
                    divisor = modulus / 10;
                    Assets.graphics.drawImageTransformed(digits[digit], drawX, y, layer, scaleX2, scaleY2, 1.0f, scaleX, scaleY, 0.0f);
                    drawX += step;
                }
                break;
            }
        }
    }
    
    /**
     * Same digit walks as drawScaledNumber, drawn at natural size with drawImage and spaced by
     * spacing unchanged.
     */
    public static final void drawNumberAligned(final int value, int x, final int y, final int layer, final int spacing, final int align, final int[] digits) {
        int modulus = 100000000;
        int divisor = 10000000;
        if (value < 0) {
            return;
        }
        final int digitCount = digitCount(value);
        switch (align) {
            case 1: {
                int rightModulus = 10;
                int rightDivisor = 1;
                for (int i = 0; i < digitCount; ++i) {
                    final int digit = value % rightModulus / rightDivisor;
                    rightModulus *= 10;
                    rightDivisor = rightModulus / 10;
                    Assets.graphics.drawImage(digits[digit], x, y, layer);
                    x -= spacing;
                }
                break;
            }
            case 0: {
                for (int j = 0; j < 8 - digitCount; ++j) {
                    modulus /= 10;
                    divisor = modulus / 10;
                }
                for (int k = 0; k < digitCount; ++k) {
                    final int digit = value % modulus / divisor;
                    modulus /= 10;
                    divisor = modulus / 10;
                    Assets.graphics.drawImage(digits[digit], x, y, layer);
                    x += spacing;
                }
                break;
            }
            case 2: {
                for (int l = 0; l < 8 - digitCount; ++l) {
                    modulus /= 10;
                    divisor = modulus / 10;
                }
                // With spacing 30 and 4 digits, drawing starts at x - 45 (90 >> 1), putting digits
                // at x - 45, x - 15, x + 15 and x + 45.
                int drawX = x - ((digitCount - 1) * spacing >> 1);
                for (int m = 0; m < digitCount; ++m) {
                    final int digit = value % modulus / divisor;
                    modulus /= 10;
                    divisor = modulus / 10;
                    Assets.graphics.drawImage(digits[digit], drawX, y, layer);
                    drawX += spacing;
                }
                break;
            }
        }
    }
}
