package cz.zcu.util.idea;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Repozitar se zdrojovymi kody, ve kterem lezi moduly IDE ({@link IdeaWorkspaceModule#getRepository()}).
 * REPOS je staticky registr vsech repozitaru podle nazvu; adresar repozitare je pod vyvojovym adresarem
 * (IdeaWorkspaceConfig.developmentDirPath) pod nazvem repozitare.
 */
public class IdeaWorkspaceRepository {

	public static final String VCS_GIT = "Git";

	public static final Map<String, IdeaWorkspaceRepository> REPOS;

	static {
		List<IdeaWorkspaceRepository> list = List.of(
				new IdeaWorkspaceRepository("vis-repo", VCS_GIT),
				new IdeaWorkspaceRepository("vis-db", VCS_GIT),
				new IdeaWorkspaceRepository("es", VCS_GIT),
				new IdeaWorkspaceRepository("pokusy", VCS_GIT),
				new IdeaWorkspaceRepository("puppet", VCS_GIT),
				new IdeaWorkspaceRepository("default-content", VCS_GIT));
		REPOS = list.stream().collect(Collectors.toMap(IdeaWorkspaceRepository::getName, Function.identity()));
	}

	/** nazev repozitare = nazev jeho adresare ve vyvojovem adresari */
	private final String name;

	/** typ verzovaciho systemu pro IDE (vcs.xml) */
	private final String vcs;

	public IdeaWorkspaceRepository(String name, String vcs) {
		this.name = name;
		this.vcs = vcs;
	}

	public String getName() {
		return name;
	}

	public String getVcs() {
		return vcs;
	}

	/**
	 * @return adresar repozitare relativne k vyvojovemu adresari
	 */
	public String getDirectory() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
