/*
 * Draws table rows by hand through SWT owner-draw events, with a bold main line, an italic
 * secondary line below it and an optional icon on the left, all taken from a TextProvider.
 * createControl must run first, since it builds the table, the two derived fonts and the viewer
 * that every other method uses. This class owns the fonts and disposes of them when the table is
 * disposed. A ColumnLabelProvider still supplies a plain text and the tooltip, which
 * ColumnViewerToolTipSupport displays.
 */
package com.zenriza.libraries.management.ui.wizard;

import java.util.List;

import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table showing each element as an owner-drawn entry with a bold main text,
 * an italic secondary text below it and an optional icon.
 */
public class NiceList {

	/**
	 * Created in createControl and null before it, so setInput and the selection methods need
	 * createControl to have run.
	 */
	private TableViewer         viewer;

	private TextProvider        textProvider;

	/**
	 * Bold form of the parent's font, created in createControl and disposed with the table.
	 */
	private Font                primaryFont;

	/**
	 * Italic form of the parent's font, with the same lifetime as primaryFont.
	 */
	private Font                secondaryFont;

	/**
	 * Supplies texts, color, icon and tooltip for the list elements.
	 */
	public interface TextProvider {

		public String getMainText( Object object );

		public String getSecondaryText( Object object );

		/**
		 * Set as the foreground for both text lines in PaintItem.
		 */
		public Color getColor( Object object );

		/**
		 * A null icon means no icon is drawn and no width is added.
		 */
		public Image getIcon( Object object );

		/**
		 * Read by the label provider and displayed through ColumnViewerToolTipSupport.
		 */
		public String getTooltip( Object object );

	}

	public NiceList( TextProvider provider ) {
		this.textProvider = provider;
	}

	/**
	 * mode is passed unchanged as the SWT style bits of the new Table.
	 */
	public Control createControl( Composite parent, final int mode ) {
		final Table table = new Table( parent, mode );
		table.setLinesVisible( true );

		// Both fonts keep the parent's font and change only its style.
		FontDescriptor pDesc = FontDescriptor.createFrom( parent.getFont() ).setStyle( SWT.BOLD );
		FontDescriptor sDesc = FontDescriptor.createFrom( parent.getFont() ).setStyle( SWT.ITALIC );
		this.primaryFont = pDesc.createFont( parent.getDisplay() );
		this.secondaryFont = sDesc.createFont( parent.getDisplay() );

		final Listener paintListener = new Listener() {

			public void handleEvent( final Event event ) {
				switch ( event.type ) {
					case SWT.MeasureItem: {
						// row is two text lines high and as wide as the longer text
						final TableItem item = (TableItem) event.item;
						event.gc.setFont( NiceList.this.primaryFont );
						String text = NiceList.this.textProvider.getMainText( item.getData() );
						Point size = event.gc.textExtent( text );
						event.width = size.x;
						event.height = Math.max( event.height, size.y * 2 );
						event.gc.setFont( NiceList.this.secondaryFont );
						text = NiceList.this.textProvider.getSecondaryText( item.getData() );
						size = event.gc.textExtent( text );
						// The width is that of the wider of the two lines, each measured in its
						// own font.
						event.width = Math.max( size.x, event.width );
						final Image icon = NiceList.this.textProvider.getIcon( item.getData() );
						if ( icon != null ) {
							// Widens the row by 18 pixels when an icon is present.
							event.width += 18;
						}
						break;
					}
					case SWT.EraseItem:
						// the foreground is drawn on PaintItem
						event.detail &= ~SWT.FOREGROUND;
						break;
					case SWT.PaintItem: {
						final TableItem item = (TableItem) event.item;
						String text = NiceList.this.textProvider.getMainText( item.getData() );
						event.gc.setFont( NiceList.this.primaryFont );
						Point size = event.gc.textExtent( text );
						// offset2 is always 0, so the icon and the main line start at the top of
						// the row.
						final int offset2 = 0;
						int iconOffSet = 0;
						final Image icon = NiceList.this.textProvider.getIcon( item.getData() );
						if ( icon != null ) {
							// With an icon, both text lines start 20 pixels to the right of
							// event.x, where the icon is drawn.
							iconOffSet = 20;
							event.gc.drawImage( icon, event.x, event.y + offset2 );
						}
						event.gc.setForeground( NiceList.this.textProvider.getColor( item.getData() ) );
						event.gc.drawText( text, iconOffSet + event.x, event.y + offset2, true );
						text = NiceList.this.textProvider.getSecondaryText( item.getData() );
						event.gc.setFont( NiceList.this.secondaryFont );
						size = event.gc.textExtent( text );
						// The secondary line sits one secondary-font line height below the top of
						// the row; for example, with a height of 14 it is drawn at event.y + 14.
						event.gc.drawText( text, iconOffSet + event.x, event.y + offset2 + size.y, true );
						break;
					}
				}
			}
		};
		// One listener handles all three events and switches on event.type; registering
		// MeasureItem, EraseItem and PaintItem lets SWT hand row measuring and painting to this
		// code.
		table.addListener( SWT.MeasureItem, paintListener );
		table.addListener( SWT.PaintItem, paintListener );
		table.addListener( SWT.EraseItem, paintListener );

		this.viewer = new TableViewer( table );
		this.viewer.setContentProvider( new ArrayContentProvider() );
		this.viewer.setLabelProvider( new ColumnLabelProvider() {
			@Override
			public String getText( final Object element ) {
				final String s1 = NiceList.this.textProvider.getMainText( element );
				final String s2 = NiceList.this.textProvider.getSecondaryText( element );
				// Returns the longer of the two texts, or the main text when the secondary text is
				// null; for example, "Core" and "Base library" give "Base library".
				return s2 != null ? ( s1.length() > s2.length() ? s1 : s2 ) : s1;
			}

			@Override
			public String getToolTipText( final Object element ) {
				return NiceList.this.textProvider.getTooltip( element );
			}
		} );
		// Without this call, the texts from getToolTipText would not be displayed.
		ColumnViewerToolTipSupport.enableFor( this.viewer );

		table.addDisposeListener( new DisposeListener() {
			@Override
			public void widgetDisposed( final DisposeEvent e ) {
				// Frees the two fonts created above once the table is gone.
				NiceList.this.primaryFont.dispose();
				NiceList.this.secondaryFont.dispose();
			}
		} );

		return table;
	}

	public void setInput( final List input ) {
		this.viewer.setInput( input );
		// An empty input leaves the selection unchanged; otherwise the first element is selected,
		// and the viewer tells its selection listeners.
		if ( !input.isEmpty() ) {
			this.viewer.setSelection( new StructuredSelection( input.get( 0 ) ) );
		}
	}

	public void addSelectionChangedListener( final ISelectionChangedListener l ) {
		this.viewer.addSelectionChangedListener( l );
	}

	public void removeSelectionChangedListener( final ISelectionChangedListener l ) {
		this.viewer.removeSelectionChangedListener( l );
	}

	public void setSelection( final Object select ) {
		// A null argument is ignored rather than clearing the selection.
		if ( select != null ) {
			this.viewer.setSelection( new StructuredSelection( select ) );
		}
	}

	public IStructuredSelection getSelection() {
		return this.viewer.getStructuredSelection();
	}

	public TableViewer getViewer() {
		return this.viewer;
	}

}
