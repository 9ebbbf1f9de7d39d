/*
 * Fills the annotated fields of a command object from a command-line string. `Parser` splits the
 * string into tokens on whitespace, with double quotes grouping text. It then marks tokens that
 * start with "-" as switches, and a switch may take the next token as its value. `prepare` matches
 * each `ShellCommandParameter` field either by switch name or by index in the token list.
 * `setValue` then converts the text to the field's type by reflection.
 */
package com.zenriza.shell.parser;

import com.zenriza.shell.Messages;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommandAnalyzer {

	/**
	 * Booleans become true only for "true" in any case. A malformed number makes `valueOf` throw
	 * `NumberFormatException`. Enums need the exact constant name. Other types receive the raw
	 * string.
	 */
	private void setValue(Object trg, Field field, String value) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException, NoSuchMethodException, SecurityException {
		{
			boolean wasAccessible = field.isAccessible();
			try {
				field.setAccessible(true);

				if (field.getType() == boolean.class) {
					field.setBoolean(trg, Boolean.valueOf(value));
				} else if (field.getType() == Boolean.class) {
					field.set(trg, Boolean.valueOf(value));
				} else if (field.getType() == Integer.class || field.getType() == int.class) {
					field.set(trg, Integer.valueOf(value));
				} else if (field.getType() == Long.class || field.getType() == long.class) {
					field.set(trg, Long.valueOf(value));
				} else if (field.getType().isEnum()) {
					field.set(trg, field.getType().getMethod("valueOf", String.class).invoke(null, value));//$NON-NLS-1$
				} else {
					field.set(trg, value);
				}
			}
			finally {
				// Restores the original accessibility even when the conversion throws.
				field.setAccessible(wasAccessible);
			}
		} 
	}

	/*
	 * read class fields decorated with annotations and set their
	 * values to read value
	 */
	public void prepare(Object o, String commandArguments) throws Exception {
		Class c = o.getClass();
		if (c.isAnnotationPresent(ShellCommand.class)) {
			Parser p = new Parser();
			CmdLine cmdLine = p.parse(commandArguments);
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(ShellCommandParameter.class)) {
					ShellCommandParameter anno = f.getAnnotation(ShellCommandParameter.class);
					// An empty commutator means the field is positional.
					boolean isCommuter = !anno.commutator().isEmpty();
					if (isCommuter) {
						CommuterArg arg = cmdLine.commuterMap.get(anno.commutator());
						// A switch that is absent leaves the field untouched. A present switch
						// uses its value first, then the default, then true for booleans.
						if (arg != null) {
							if (arg.value != null)
								setValue(o, f, arg.value);
							else if(!anno.defaultValue().isEmpty())
								setValue(o, f, anno.defaultValue());
							else if (f.getType() == Boolean.class || f.getType() == boolean.class)
								setValue(o, f, "true"); //$NON-NLS-1$
							else
								throw new Exception(String.format(Messages.CommandAnalyzer_2, anno.commutator()));
						}
					} else {
						// The index counts switches too. For "a -v 3 b" the list is [a, -v 3, b],
						// so position 2 is "b", and position 1 fails because it is a switch.
						int position = anno.position();
						if (position >= cmdLine.args.size())
							throw new Exception(Messages.bind(Messages.CommandAnalyzer_4, f.getName(), anno.position()));
						Arg arg = cmdLine.args.get(position);
						if (arg instanceof CommuterArg)
							throw new Exception(Messages.bind(Messages.CommandAnalyzer_4, f.getName(), anno.position()));
						setValue(o, f, arg.value);

					}
				}
			}
		}
	}

	private class Arg {

		String value;

		Arg(String value) {
			this.value = value;
		}
	}

	private class CommuterArg extends Arg {
		String commuter;

		CommuterArg(String commuter, String value) {
			super(value);
			this.commuter = commuter;
		}
	}

	private class CmdLine {
		List<Arg> args = new ArrayList<Arg>();

		HashMap<String, CommuterArg> commuterMap = new HashMap<String, CommuterArg>();

		void addArg(Arg arg) {
			args.add(arg);
			if (arg instanceof CommuterArg) {
				CommuterArg commuterArg = (CommuterArg) arg;

				// Only the first dash is stripped, so "--v" is keyed as "-v". A repeated switch
				// overwrites the earlier entry.
				commuterMap.put(commuterArg.commuter.substring(1), commuterArg);
			}
		}
	}

	class Parser {
		public CmdLine parse(String arguments) throws Exception {
			CmdLine res = new CmdLine();
			StringBuffer buf = new StringBuffer();

			List<String> args = new ArrayList<String>();

			for (int i = 0; i < arguments.length(); i++) {
				char c = arguments.charAt(i);
				switch (c) {

				case ' ':
				case '\t':
				case '\n':
				case '\r':
					if (buf.length() == 0)
						break;

					args.add(buf.toString());
					buf = new StringBuffer();
					break;

				// Quoted text joins whatever is in the buffer. For ab"c d"e this gives the single
				// token "abc de". An empty pair of quotes adds nothing.
				case '"':
					int j;
					for (j = i + 1; j < arguments.length(); j++) {
						char cc = arguments.charAt(j);
						if (cc == '"') {
							break;
						}
						buf.append(cc);
					}
					// skip the quoted text, up to the closing quote or the end of input
					i = j;
					break;

				default:
					buf.append(c);
					break;
				}
			}
			// Flushes the last token, which has no trailing whitespace to end it.
			if (buf != null) {
				if (buf.length() > 0)
					args.add(buf.toString());
			}

			for (int i = 0; i < args.size(); i++) {
				String k = args.get(i);
				if (k.equals("-")) //$NON-NLS-1$
					throw new Exception(String.format(Messages.CommandAnalyzer_missingArgumentName, i));
				if (k.startsWith("-")) { //$NON-NLS-1$
					String commuter = k;
					String value = null;
					int next = (i + 1);
					if (next < args.size()) {
						String s = args.get(next);
						// A following token that starts with "-" is never taken as a value. In "-n
						// -5", "-n" gets no value and "-5" becomes its own switch.
						if (!s.startsWith("-")) { //$NON-NLS-1$
							value = s;
							i = next;
						}
					}
					res.addArg(new CommuterArg(commuter, value));
				} else
					res.addArg(new Arg(k));
			}

			return res;
		}

	}
}
