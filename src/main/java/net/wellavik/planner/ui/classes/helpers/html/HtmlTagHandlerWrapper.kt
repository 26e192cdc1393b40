/*
 * Lets a TagInterceptor claim elements while Android's Html parser builds spans. The first
 * handleTag call swaps the wrapper in as the XMLReader's content handler and keeps the old handler
 * as delegate. After that, element starts and ends go to the interceptor first and reach the
 * delegate only when it returns false. All other SAX events pass straight through.
 */
package net.wellavik.planner.ui.classes.helpers.html

import android.text.Editable
import android.text.Html
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

class HtmlTagHandlerWrapper(private val tagHandler: TagInterceptor) : ContentHandler, Html.TagHandler {

    private var output: Editable? = null
    private var delegate: ContentHandler? = null

    /**
     * Only the first call acts, because the null check stops a second swap, which would make the
     * wrapper its own delegate. The output captured here is the Editable the interceptor receives.
     */
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (delegate == null) {
            this.output = output
            delegate = xmlReader.contentHandler
            xmlReader.contentHandler = this
        }
    }

    override fun characters(ch: CharArray, start: Int, length: Int) = delegate?.characters(ch, start, length) ?: Unit

    override fun endDocument() = delegate?.endDocument() ?: Unit

    override fun endElement(uri: String, localName: String, qName: String) {
        // End events carry no attributes, so the interceptor gets null for them.
        if (!tagHandler.handleElement(false, localName, output, null)) {
            delegate?.endElement(uri, localName, qName)
        }
    }

    override fun endPrefixMapping(prefix: String) = delegate?.endPrefixMapping(prefix) ?: Unit

    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) = delegate?.ignorableWhitespace(
        ch,
        start,
        length
    ) ?: Unit

    override fun processingInstruction(target: String, data: String) = delegate?.processingInstruction(target, data) ?: Unit

    override fun setDocumentLocator(locator: Locator) = delegate?.setDocumentLocator(locator) ?: Unit

    override fun skippedEntity(name: String) = delegate?.skippedEntity(name) ?: Unit

    override fun startDocument() = delegate?.startDocument() ?: Unit

    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
        if (!tagHandler.handleElement(true, localName, output, attributes)) {
            delegate?.startElement(uri, localName, qName, attributes)
        }
    }

    override fun startPrefixMapping(prefix: String, uri: String) = delegate?.startPrefixMapping(
        prefix,
        uri
    ) ?: Unit
}
