// Stand-in for CT-Core's command framework: the base of a command class.
package net.crytec.acf;

public abstract class BaseCommand {
}
