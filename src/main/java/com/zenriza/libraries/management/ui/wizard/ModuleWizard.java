/*
 * Wraps a one-page JFace wizard around a module controller whose lists of base modules and
 * selectable modules are narrowed by the constructor arguments. When not editing, or when no
 * descriptor is given, base modules are filtered by the optional id set. When editing a given
 * descriptor, only its own base module and the descriptor itself remain. Finish is allowed only on
 * a complete last page while the controller is not in its lib-required state, and finishing asks
 * the controller to create or update the module, which getResult then returns.
 */
package com.zenriza.libraries.management.ui.wizard;

import com.zenriza.engine.core.module.IModuleService.IBaseModule;
import com.zenriza.engine.core.module.IModuleService.IModule;
import com.zenriza.engine.core.module.IModuleService.IModuleDescriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.statushandlers.StatusManager;

public class ModuleWizard extends Wizard {

	private ModuleControler controler;

	/**
	 * Set by performFinish; null before a finish, or when the controller returned null.
	 */
	private IModule result;

	public ModuleWizard( final Collection<String> baseModuleIdFilter,
	                     final IModuleDescriptor desc,
	                     final boolean edit,
	                     final boolean createMode ) {
		this.controler = new ModuleControler( edit, createMode, desc ) {
			@Override
			public List<IBaseModule> getBaseModules() {
				// Entries are removed through the iterator from the list the superclass returns,
				// and that same list is returned.
				final List<IBaseModule> baseModules = super.getBaseModules();
				final Iterator<IBaseModule> it = baseModules.iterator();
				while ( it.hasNext() ) {
					final IBaseModule baseModule = it.next();
					// Creation case: a null filter keeps every base module, otherwise only ids in
					// the filter stay; for example, filter {a} with base modules a and b keeps
					// only a.
					if ( !edit || desc == null ) {
						if ( baseModuleIdFilter != null && !baseModuleIdFilter.contains( baseModule.getInfo().getId() ) ) {
							it.remove();
						}
						continue;
					}
					// Editing an existing descriptor ignores the filter and keeps only the base
					// module whose id matches the descriptor's base module id.
					if ( !baseModule.getInfo().getId().equals( desc.getBaseModuleInfo().getId() ) ) {
						it.remove();
					}
				}
				return baseModules;
			}

			@Override
			public List<IModuleDescriptor> getModules4Selection() {
				if ( !edit || desc == null ) {
					return super.getModules4Selection();
				}
				// When editing a given descriptor, that descriptor is the only choice offered.
				return Collections.singletonList( desc );
			}

		};
	}

	@Override
	@SuppressWarnings( "synthetic-access" )
	public void addPages() {
		final ModuleEditionPage page = new ModuleEditionPage( this.controler, "primary"); //$NON-NLS-1$
		this.addPage( page );
	}

	/**
	 * if we are on the last page, finish is ok
	 *
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	@Override
	public boolean canFinish() {
		final IWizardContainer container = this.getContainer();
		// With no container or no current page, finish stays disabled.
		if ( container != null ) {
			final IWizardPage current = container.getCurrentPage();
			if ( current != null ) {
				return current.isPageComplete() && !current.canFlipToNextPage() && !this.controler.isLibRequiredState();
			}
		}
		return false;
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		try {
			this.result = this.controler.createOrUpdate();
			return this.result != null;
		} catch ( final Exception ex ) {
			// Any failure is logged and shown in a blocking dialog, and returning false keeps the
			// wizard open.
			final IStatus status = new Status( IStatus.ERROR, "com.zenriza.libraries.management.ui", Messages.ModuleWizard_1, ex ); //$NON-NLS-1$
			StatusManager.getManager().handle( status, StatusManager.LOG | StatusManager.BLOCK );
		}
		return false;
	}

	public IModule getResult() {
		return this.result;
	}

	public void setBaseModule( final IBaseModule baseModule ) {
		this.controler.setSelectedBaseModule( baseModule );
	}
}
