<?xml version="1.0" encoding="UTF-8"?>
<!--
	Sunopsis export of a technology's models to metadata of the rdbms technology: a product node
	(named after the technology, SnpTechno, else the first model's TechIntName) referring to the
	chosen technology or node, a schema node per model (SnpModel), the tables (SnpTable) as
	datastores and their columns (SnpCol) as columns. Ids are the import id prefix followed by
	TECHNO_<TechIntName>, MOD_<IMod>, TAB_<ITable>, COL_<ICol>.
	References name their element and its file by ids (md.parent.path is such a reference): the
	designer finds the file by its id, whatever the path before the '#'.
-->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:xs="http://www.w3.org/2001/XMLSchema" xmlns:md="http://www.torrimex.com/md"
		xmlns:imp="urn:com.zenriza.ui.imp" exclude-result-prefixes="xs imp">
	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>

	<xsl:param name="import.id" select="''"/>
	<xsl:param name="md.parent.path" select="''"/>

	<xsl:key name="tables" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpTable']" use="imp:field(., 'IMod')"/>
	<xsl:key name="columns" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpCol']" use="imp:field(., 'ITable')"/>

	<!-- the value of a field of an object; "null" is no value -->
	<xsl:function name="imp:field" as="xs:string">
		<xsl:param name="object" as="element()"/>
		<xsl:param name="name" as="xs:string"/>
		<xsl:variable name="value" select="normalize-space($object/Field[@name = $name])"/>
		<xsl:sequence select="if ($value = 'null') then '' else $value"/>
	</xsl:function>

	<xsl:template match="/">
		<xsl:variable name="techno" select="(//Object[@class = 'com.sunopsis.dwg.dbobj.SnpTechno'])[1]"/>
		<xsl:variable name="models" select="//Object[@class = 'com.sunopsis.dwg.dbobj.SnpModel']"/>
		<xsl:variable name="code" select="if ($techno) then imp:field($techno, 'TechIntName') else imp:field($models[1], 'TechIntName')"/>
		<md:node id="{concat($import.id, 'TECHNO_', $code)}" name="{if ($techno) then imp:field($techno, 'TechName') else $code}"
				defType="com.torrimex.rdbms.product" internalVersion="V200" ref="./#{$md.parent.path}">
			<xsl:for-each select="$models">
				<xsl:variable name="schema" select="concat($import.id, 'MOD_', imp:field(., 'IMod'))"/>
				<node id="{$schema}" name="{(imp:field(., 'LschemaName')[. != ''], imp:field(., 'ModName'))[1]}"
						defType="com.torrimex.rdbms.schema" position="{position()}">
					<xsl:for-each select="key('tables', imp:field(., 'IMod'))">
						<xsl:variable name="table" select="concat($import.id, 'TAB_', imp:field(., 'ITable'))"/>
						<node id="{$table}" name="{imp:field(., 'TableName')}" defType="com.torrimex.rdbms.datastore" position="{position()}">
							<attribute id="{$table}.type" defType="com.torrimex.rdbms.datastore.type"
									value="{if (imp:field(., 'TableType') = 'V') then 'VIEW' else 'TABLE'}"/>
							<xsl:for-each select="key('columns', imp:field(., 'ITable'))">
								<xsl:sort select="number(imp:field(., 'Pos'))"/>
								<xsl:variable name="column" select="concat($import.id, 'COL_', imp:field(., 'ICol'))"/>
								<node id="{$column}" name="{imp:field(., 'ColName')}" defType="com.torrimex.rdbms.column" position="{position()}">
									<attribute id="{$column}.type" defType="com.torrimex.rdbms.column.type" value="{imp:field(., 'SourceDt')}"/>
									<xsl:if test="imp:field(., 'Longc') != ''">
										<attribute id="{$column}.size" defType="com.torrimex.rdbms.column.size" value="{imp:field(., 'Longc')}"/>
									</xsl:if>
									<xsl:if test="imp:field(., 'Scalec') != ''">
										<attribute id="{$column}.digits" defType="com.torrimex.rdbms.column.digits" value="{imp:field(., 'Scalec')}"/>
									</xsl:if>
									<attribute id="{$column}.nullable" defType="com.torrimex.rdbms.column.nullable"
											value="{imp:field(., 'ColMandatory') != '1'}"/>
								</node>
							</xsl:for-each>
						</node>
					</xsl:for-each>
				</node>
			</xsl:for-each>
		</md:node>
	</xsl:template>
</xsl:stylesheet>
