package com.bumptech.glide

import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SharedHelpersTest {
    @Test
    fun helpersGiveTheirDocumentedResults() {
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { e_2.e0("bad") }.message)
        assertEquals("a/b", e_2.M("/a//b/"))
        assertEquals("abcde", e_2.L("ace", "bd"))
        assertEquals(
            "LineBreak(strategy=Strategy.Simple, strictness=Strictness.Normal, wordBreak=WordBreak.None)",
            e_2.g0(e_2.b),
        )
        val conflated = e_2.a(Channel.CONFLATED)
        conflated.trySend(1)
        conflated.trySend(2)
        assertEquals(2, conflated.tryReceive().getOrNull())
        val buffered = e_2.a(2)
        assertEquals(true, buffered.trySend(1).isSuccess)
        assertEquals(true, buffered.trySend(2).isSuccess)
        assertEquals(false, buffered.trySend(3).isSuccess)
    }
}
