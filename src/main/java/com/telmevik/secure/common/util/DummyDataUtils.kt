/*
 * Builds sample password and note entries by filling an empty entry with values drawn from fixed
 * lists. Both generators share one seeded Random, so which values an entry gets depends on how
 * many draws came before it in either function. Background colors come from ColorStore's own
 * seeded generator. List values repeat between process runs with the same call order, while
 * lastUpdated is always the current time.
 */
package com.telmevik.secure.common.util

import com.telmevik.secure.common.extensions.encodeToBase64
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.data.entity.PasswordEntry
import java.util.Calendar
import kotlin.random.Random

object DummyDataUtils {

    /**
     * Each pair is a display title and its login URL, kept together so an entry's title and URL
     * always match.
     */
    private val passwordTitles = listOf(
        Pair("Facebook", "facebook.com"),
        Pair("Instagram", "instagram.com"),
        Pair("Youtube", "youtube.com"),
        Pair("SBI Account", "onlinesbi.com"),
        Pair("Snapchat", "snapchat.com"),
        Pair("Amazon", "amazon.in"),
        Pair("Flipkart", "flipkart.com"),
        Pair("Myntra", "myntra.com"),
        Pair("Phonepe", "phonepe.com"),
        Pair("Paytm", "paytm.com")
    )

    private val random = Random(100)

    private val loginIds = listOf(
        "demo.user12",
        "helloworld",
        "dummyId233",
        "pk099",
        "qwerty12345",
        "skyun090"
    )

    private val passwords = listOf(
        "qwerty@ABC",
        "peakon",
        "@PEST13332",
        "@@@@@#####",
        "google@099"
    )

    /**
     * Two of the eleven titles are empty, so some sample notes have no title.
     */
    private val noteTitles = listOf(
        "Movie list to watch",
        "Hello world!!",
        "Samsung phones",
        "",
        "Mail subject for job",
        "Medicine list",
        "Sample title",
        "Dummy data",
        "This is me",
        "Company list",
        ""
    )

    /**
     * Three of the eight bodies are empty and one ends with two line breaks, which gives sample
     * notes with blank bodies or bodies with trailing whitespace.
     */
    private val noteSubjects = listOf(
        "",
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas et odio eget leo efficitur suscipit. Fusce hendrerit eros et tempus maximus. Donec ut purus elit. Aliquam elit odio, vehicula et posuere ut, porta ut enim. Donec quis commodo turpis. Interdum et malesuada fames ac ante ipsum primis in faucibus. Proin euismod cursus sapien ac gravida. Mauris hendrerit quis justo vitae porta. Mauris quis ipsum vestibulum, posuere risus vel, facilisis massa. Sed pulvinar fringilla mi non venenatis. Donec semper neque lectus, ac ultricies ante volutpat quis. Etiam gravida cursus porttitor. Pellentesque aliquet neque sed vehicula condimentum.",
        "Ut ante nisl, pulvinar nec tellus vitae, varius iaculis leo. Vivamus eu tellus blandit, viverra lacus vel, semper nulla. Quisque blandit nisl eget nisl iaculis, ut fringilla magna tempus. Morbi neque ligula, tristique eu nisl a, laoreet facilisis sem. Cras eu ante vel urna ultricies molestie. Aenean scelerisque velit odio, sit amet pulvinar sapien fermentum consequat. Vestibulum porttitor, enim quis rutrum luctus, metus sapien viverra quam, non vulputate nulla tellus in diam. Vestibulum faucibus orci ut diam malesuada consectetur. Fusce mollis nisl justo, in vehicula sapien eleifend non. Duis a dictum metus. Morbi a ornare mi.\n" +
                "\n",
        "",
        "Nullam fringilla lacus quis maximus laoreet. Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Praesent ut lectus sit amet tellus rhoncus accumsan quis sed lectus. Ut tristique vulputate justo, eu pharetra leo malesuada a. Suspendisse non eros dui. Praesent cursus nec dolor sed elementum. Morbi elementum quam lorem, eu vehicula ligula elementum sit amet. Sed facilisis velit id eleifend ultrices. Etiam tincidunt nisi lobortis est volutpat convallis. Suspendisse blandit hendrerit elementum. Sed dictum ex neque, vitae ultricies arcu sodales vel. Vestibulum eu quam in libero tincidunt lobortis. Aliquam lobortis ante risus, eget vestibulum tortor gravida ut.",
        "Nulla vulputate sem nec lectus commodo, in consectetur eros elementum. Integer tempus consectetur ante. Nulla id gravida nunc. Integer nec nulla justo. Ut egestas accumsan urna non elementum. Sed a malesuada dolor. Quisque mauris lacus, ullamcorper sed finibus et, auctor tristique dolor. Morbi vestibulum molestie fermentum.",
        "",
        "Quisque sagittis ipsum a purus hendrerit, ornare ullamcorper tellus tincidunt. In volutpat feugiat nisl, sollicitudin molestie quam rhoncus vel. In convallis auctor justo sit amet eleifend. Sed porta a tellus nec dapibus. Maecenas libero mauris, venenatis id ullamcorper ut, laoreet a nulla. Aenean elementum lobortis felis, in luctus neque interdum facilisis. Sed eu diam at diam lobortis porttitor. Donec iaculis orci in nibh maximus aliquet. Nunc eleifend massa sit amet ultricies commodo. Suspendisse venenatis convallis diam ac ultrices. Ut eu est tortor. Cras rutrum et justo ut gravida. Sed vulputate vestibulum sapien, nec pellentesque est congue ut."
    )

    fun generateDummyPasswordEntry(): PasswordEntry {
        // Fields not set here keep the values emptyPassword() gives.
        return PasswordEntry.emptyPassword().also {
            // nextInt(size) returns 0 to size-1, so every index is in range while the lists stay
            // non-empty; an empty list would make nextInt throw.
            val site = passwordTitles[random.nextInt(passwordTitles.size)]
            it.title = site.first
            it.loginUrl = site.second
            it.username = loginIds[random.nextInt(loginIds.size)]
            // The chosen password passes through encodeToBase64 before it is stored, so the entry
            // does not hold the plain list text.
            it.password = passwords[random.nextInt(passwords.size)].encodeToBase64()
            // The draw order per call is site, login id, password and starred flag; reordering
            // these lines changes which values later entries receive.
            it.isStarred = random.nextBoolean()
            it.lastUpdated = Calendar.getInstance().time
            // Uses ColorStore's own Random, so picking the color does not advance this object's
            // sequence.
            it.bgColor = ColorStore.randomColor()
        }
    }

    fun getDummyNoteEntry(): NotesEntry {
        return NotesEntry.emptyNote().also {
            // Draws title, body, pinned and secured in that order from the shared sequence, so a
            // note's values also depend on how many password entries were generated earlier.
            it.title = noteTitles[random.nextInt(noteTitles.size)]
            it.body = noteSubjects[random.nextInt(noteSubjects.size)]
            it.lastUpdated = Calendar.getInstance().time
            it.isPinned = random.nextBoolean()
            // isSecured is drawn independently of isPinned, so any of the four combinations can
            // occur.
            it.isSecured = random.nextBoolean()
            it.bgColor = ColorStore.randomColor()
        }
    }
}
